/*
 * Pairs one media choice with a mutable checked flag. Both fields are public and can be changed in
 * place.
 */
package unnamed;

/**
 * One media choice in the link picker (MediaPickerBottomSheet and its adapters), with whether the
 * user has it checked.
 */
public final class SelectableItem {
    public MediaItem6 mediaItem;
    public boolean isSelected;

    public SelectableItem(MediaItem6 mediaItem, boolean isSelected) {
        this.mediaItem = mediaItem;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Uses mediaItem's own toString, which prints "null" when no item is set.
        return "SelectableItem[" + mediaItem + ", selected=" + isSelected + "]";
    }
}
