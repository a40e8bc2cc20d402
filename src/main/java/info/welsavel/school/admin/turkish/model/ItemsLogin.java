/*
 * Login response wrapper holding a success code, a message and one CheckLogin under "items". The
 * field starts null and stays null if the JSON omits it, so callers need a null check before
 * reading the user profile.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsLogin {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("items")
    @Expose
    private CheckLogin items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public CheckLogin getItems() {
        return items;
    }

    public void setItems(CheckLogin items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
