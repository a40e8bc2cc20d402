/*
 * Holds one row of a grouped absence as Gson reads it: the group row's id, the absence id it
 * belongs to, a student id and name, and an int value, each bound to its JSON key, with getters
 * and setters that only pass the field through.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllEditAbsence {

    @SerializedName("ID_Group_Absence")
    @Expose
    private int ID_Group_Absence;
    @SerializedName("ID_Absence")
    @Expose
    private int ID_Absence;
    @SerializedName("ID_Student")
    @Expose
    private int ID_Student;
    /**
     * Parsed as a whole number, unlike the string Value_Group_Mark in AllEditMark; a JSON value
     * that isn't a whole number makes Gson's parse fail.
     */
    @SerializedName("Value_Group_Absence")
    @Expose
    private int Value_Group_Absence;
    @SerializedName("Fullname_Student")
    @Expose
    private String Fullname_Student;

    public int getID_Group_Absence() {
        return ID_Group_Absence;
    }

    public void setID_Group_Absence(int ID_Group_Absence) {
        this.ID_Group_Absence = ID_Group_Absence;
    }

    public int getID_Absence() {
        return ID_Absence;
    }

    public void setID_Absence(int ID_Absence) {
        this.ID_Absence = ID_Absence;
    }

    public int getID_Student() {
        return ID_Student;
    }

    public void setID_Student(int ID_Student) {
        this.ID_Student = ID_Student;
    }

    public int getValue_Group_Absence() {
        return Value_Group_Absence;
    }

    public void setValue_Group_Absence(int Value_Group_Absence) {
        this.Value_Group_Absence = Value_Group_Absence;
    }

    public String getFullname_Student() {
        return Fullname_Student;
    }

    public void setFullname_Student(String Fullname_Student) {
        this.Fullname_Student = Fullname_Student;
    }

}
