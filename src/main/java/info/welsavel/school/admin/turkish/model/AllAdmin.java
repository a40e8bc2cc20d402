/*
 * Represents one admin note as Gson reads it from JSON: an id, a title, a date and two
 * whole-number fields for type and active state, each bound to its key by serialized name, with
 * accessors that only get or set the field.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllAdmin {

    @SerializedName("ID_Adminnote")
    @Expose
    private int ID_Adminnote;
    @SerializedName("Title_Adminnote")
    @Expose
    private String Title_Adminnote;
    /**
     * Stored as the string the JSON supplies; nothing here parses or checks it.
     */
    @SerializedName("Date_Adminnote")
    @Expose
    private String Date_Adminnote;
    /**
     * No set of allowed values is enforced here; any int the JSON carries is kept as is.
     */
    @SerializedName("Type_Adminnote")
    @Expose
    private int Type_Adminnote;
    @SerializedName("Active_Adminnote")
    @Expose
    private int Active_Adminnote;

    public int getID_Adminnote() {
        return ID_Adminnote;
    }

    public void setID_Adminnote(int ID_Adminnote) {
        this.ID_Adminnote = ID_Adminnote;
    }

    public String getTitle_Adminnote() {
        return Title_Adminnote;
    }

    public void setTitle_Adminnote(String Title_Adminnote) {
        this.Title_Adminnote = Title_Adminnote;
    }

    public String getDate_Adminnote() {
        return Date_Adminnote;
    }

    public void setDate_Adminnote(String Date_Adminnote) {
        this.Date_Adminnote = Date_Adminnote;
    }

    public int getType_Adminnote() {
        return Type_Adminnote;
    }

    public void setType_Adminnote(int Type_Adminnote) {
        this.Type_Adminnote = Type_Adminnote;
    }

    public int getActive_Adminnote() {
        return Active_Adminnote;
    }

    public void setActive_Adminnote(int Active_Adminnote) {
        this.Active_Adminnote = Active_Adminnote;
    }

}
