/*
 * Gson fills the three fields from a JSON reply's success, permissions and message keys, matched
 * by the SerializedName names; the getters and setters only read and replace them.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account activation response: success, message and the permission links of the user.
 */
public class ItemsPermission {

    @SerializedName("success")
    @Expose
    private int success;
    /**
     * The list is read from the permissions key, not from items as in the other envelopes, and
     * stays null when the reply lacks that key.
     */
    @SerializedName("permissions")
    @Expose
    private List<AllPermissions> permissions = null;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<AllPermissions> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<AllPermissions> permissions) {
        this.permissions = permissions;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
