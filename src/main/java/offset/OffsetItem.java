package offset;

import java.io.Serializable;

/** One points source in the source picker: its name (title), its balance (subTitle), chosen or not. */
public class OffsetItem implements Serializable {
    private final String title;
    private final String subTitle;
    private boolean selected;

    public OffsetItem(String title, String subTitle, boolean selected) {
        this.title = title;
        this.subTitle = subTitle;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
