/*
 * Holds one report row decoded by Gson. Each @SerializedName pins a field to an exact JSON key, so
 * renaming a field does not change which key it reads. @Expose only matters if Gson is built to
 * skip unannotated fields. Keys missing from the JSON leave ints at 0 and strings at null.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllReport {

    @SerializedName("ID_Report")
    @Expose
    private int ID_Report;
    @SerializedName("Title_Report")
    @Expose
    private String Title_Report;
    /**
     * Kept as the raw string from the JSON; no date parsing or format check happens here.
     */
    @SerializedName("Date_Report")
    @Expose
    private String Date_Report;
    /**
     * An int rather than a boolean, so any number the JSON sends is stored as is.
     */
    @SerializedName("Active_Report")
    @Expose
    private int Active_Report;
    @SerializedName("Fullname_Student")
    @Expose
    private String Fullname_Student;
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
    public int getID_Report() {
        return ID_Report;
    }
    public void setID_Report(int iD_Report) {
        this.ID_Report = iD_Report;
    }

    public String getTitle_Report() {
        return Title_Report;
    }
    public void setTitle_Report(String title_Report) {
        this.Title_Report = title_Report;
    }

    public String getDate_Report() {
        return Date_Report;
    }
    public void setDate_Report(String date_Report) {
        this.Date_Report = date_Report;
    }


    public int getActive_Report() {
        return Active_Report;
    }
    public void setActive_Report(int active_Report) {
        this.Active_Report = active_Report;
    }

    public String getFullname_Student() {
        return Fullname_Student;
    }
    public void setFullname_Student(String fullname_Student) {
        this.Fullname_Student = fullname_Student;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(String fullname_User) {
        Fullname_User = fullname_User;
    }
}
