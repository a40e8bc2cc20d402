/*
 * Holds one student's row within a mark group as Gson maps it from JSON: a group-row id, the mark
 * id, the student id and full name, and the value. Fields are bound to keys by serialized name,
 * and the accessors only read or replace them.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllEditMark {

    @SerializedName("ID_Group_Mark")
    @Expose
    private int ID_Group_Mark;
    @SerializedName("ID_Mark")
    @Expose
    private int ID_Mark;
    @SerializedName("ID_Student")
    @Expose
    private int ID_Student;
    /**
     * Typed as a String, so a value that is text rather than a number is kept as sent instead of
     * failing to parse.
     */
    @SerializedName("Value_Group_Mark")
    @Expose
    private String Value_Group_Mark;
    @SerializedName("Fullname_Student")
    @Expose
    private String Fullname_Student;

    public int getID_Group_Mark() {
        return ID_Group_Mark;
    }

    public void setID_Group_Mark(final int ID_Group_Mark) {
        this.ID_Group_Mark = ID_Group_Mark;
    }

    public int getID_Mark() {
        return ID_Mark;
    }

    public void setID_Mark(final int ID_Mark) {
        this.ID_Mark = ID_Mark;
    }

    public int getID_Student() {
        return ID_Student;
    }

    public void setID_Student(final int ID_Student) {
        this.ID_Student = ID_Student;
    }

    public String getValue_Group_Mark() {
        return Value_Group_Mark;
    }

    public void setValue_Group_Mark(final String Value_Group_Mark) {
        this.Value_Group_Mark = Value_Group_Mark;
    }

    public String getFullname_Student() {
        return Fullname_Student;
    }

    public void setFullname_Student(final String Fullname_Student) {
        this.Fullname_Student = Fullname_Student;
    }
}
