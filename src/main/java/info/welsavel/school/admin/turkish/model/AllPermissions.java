/*
 * Wraps a single string that Gson reads from the JSON key link_Permission, which starts with a
 * lowercase letter and must match exactly.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPermissions {

    @SerializedName("link_Permission")
    @Expose
    private String link_Permission;

    public String getLink_Permission() {
        return link_Permission;
    }

    public void setLink_Permission(String link_Permission) {
        this.link_Permission = link_Permission;
    }

}
