/*
 * Takes a HistoryActivity when constructed and stores nothing.
 */
package acr.browser.ritsbrowser.activity.history;

class HistoryObserver {

   HistoryObserver(HistoryActivity activity) {
   }
}
