/*
 * Plain row holder: an id, a name and its description. Both constructors leave every field null.
 */
package entity;

/**
 * A row of "wuxing_explain".
 */
public class FiveElementsExposition {

    public Integer id;
    public String name;
    public String description;

    public FiveElementsExposition() {
    }

    public FiveElementsExposition(int unused) {
    }
}
