/*
 * An immutable category with an id, a title, a points value and a type that only getType exposes.
 * toString gives a two-line label. For example, a title of Sports with 5 points reads "Sports",
 * then "5 points".
 */
package acr.browser.ritsbrowser.category;

public class Category {

    public final int id;
    public final String title;
    public final int points;
    private final int type;

    public Category(int id, String title, int points, int type) {
        this.id = id;
        this.title = title;
        this.points = points;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return title + "\n" + points + " points";
    }
}
