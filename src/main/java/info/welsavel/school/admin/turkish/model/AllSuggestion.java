/*
 * Gson-mapped suggestion entry holding its ID, title and date text, plus the student's full name
 * as sent in the JSON rather than a student ID.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSuggestion {

    @SerializedName("ID_Suggestion")
    @Expose
    private int ID_Suggestion;
    @SerializedName("Title_Suggestion")
    @Expose
    private String Title_Suggestion;
    /**
     * Raw string, so sorting or comparing by it uses text order unless the caller parses it first.
     */
    @SerializedName("Date_Suggestion")
    @Expose
    private String Date_Suggestion;
    /**
     * A missing key leaves this null, so code that displays it has to allow for that.
     */
    @SerializedName("Fullname_Student")
    @Expose
    private String Fullname_Student;
    public int getID_Suggestion() {
        return ID_Suggestion;
    }
    public void setID_Suggestion(int iD_Suggestion) {
        this.ID_Suggestion = iD_Suggestion;
    }

    public String getTitle_Suggestion() {
        return Title_Suggestion;
    }
    public void setTitle_Suggestion(String title_Suggestion) {
        this.Title_Suggestion = title_Suggestion;
    }

    public String getDate_Suggestion() {
        return Date_Suggestion;
    }
    public void setDate_Suggestion(String date_Suggestion) {
        this.Date_Suggestion = date_Suggestion;
    }

    public String getFullname_Student() {
        return Fullname_Student;
    }
    public void setFullname_Student(String fullname_Student) {
        this.Fullname_Student = fullname_Student;
    }

}
