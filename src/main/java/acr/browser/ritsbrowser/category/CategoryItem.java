/*
 * Immutable id and name pair whose toString returns the name, which list adapters show as the row
 * text.
 */
package acr.browser.ritsbrowser.category;

public class CategoryItem {

    public final int id;
    public final String name;

    public CategoryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
