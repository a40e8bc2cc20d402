package info.welsavel.school.admin.turkish.model;

/**
 * Built in code, not from JSON: one home tile's drawable.
 */
public class RecyclerIcon {

    private int iconRes;

    public RecyclerIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
