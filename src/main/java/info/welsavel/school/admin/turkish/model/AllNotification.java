/*
 * Holds one notification entry parsed by Gson: an id, a title, a date string and an active number,
 * each bound to its JSON key by serialized name, with getters and setters that only read or
 * replace the field.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllNotification {

    @SerializedName("ID_Notification")
    @Expose
    private int ID_Notification;
    @SerializedName("Title_Notification")
    @Expose
    private String Title_Notification;
    /**
     * Kept as the raw string; nothing parses, checks or orders dates here.
     */
    @SerializedName("Date_Notification")
    @Expose
    private String Date_Notification;
    /**
     * Any int the JSON sends is stored unchanged; a missing key gives 0.
     */
    @SerializedName("Active_Notification")
    @Expose
    private int Active_Notification;

    public int getID_Notification() {
        return ID_Notification;
    }

    public void setID_Notification(final int ID_Notification) {
        this.ID_Notification = ID_Notification;
    }

    public String getTitle_Notification() {
        return Title_Notification;
    }

    public void setTitle_Notification(final String Title_Notification) {
        this.Title_Notification = Title_Notification;
    }

    public String getDate_Notification() {
        return Date_Notification;
    }

    public void setDate_Notification(final String Date_Notification) {
        this.Date_Notification = Date_Notification;
    }

    public int getActive_Notification() {
        return Active_Notification;
    }

    public void setActive_Notification(final int Active_Notification) {
        this.Active_Notification = Active_Notification;
    }

}
