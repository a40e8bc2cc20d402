/*
 * Pairs an int icon value with its text for one list entry. Both are set in the constructor, which
 * is the only way to build it, and both can be changed later.
 */
package info.welsavel.school.admin.turkish.model;

public class RecyclerIconWithText {

    private int iconRes;
    private String iconText;

    public RecyclerIconWithText(int iconRes, String iconText) {
        this.iconRes = iconRes;
        this.iconText = iconText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }


}
