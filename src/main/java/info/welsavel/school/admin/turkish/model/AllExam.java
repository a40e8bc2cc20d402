/*
 * Carries one exam entry that Gson builds from JSON: an id, title, question and answer text, date,
 * active number and user name, plus the id and name of its class, section and material. Every
 * field is tied to its JSON key by serialized name, and each getter and setter reads or replaces a
 * single field with no checks, so values reach callers exactly as parsed.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllExam {

    @SerializedName("ID_Ready_Exam")
    @Expose
    private int ID_Ready_Exam;
    @SerializedName("Title_Ready_Exam")
    @Expose
    private String Title_Ready_Exam;
    /**
     * The JSON key must be exactly Quastion_Ready_Exam, case included; any other spelling leaves
     * this null.
     */
    @SerializedName("Quastion_Ready_Exam")
    @Expose
    private String Quastion_Ready_Exam;
    /**
     * Kept as a single string; any structure inside it is left to callers.
     */
    @SerializedName("Answer_Ready_Exam")
    @Expose
    private String Answer_Ready_Exam;
    /**
     * Stored as the text the JSON sends, without date parsing.
     */
    @SerializedName("Date_Ready_Exam")
    @Expose
    private String Date_Ready_Exam;
    /**
     * Any int passes through; with the key absent it stays 0.
     */
    @SerializedName("Active_Ready_Exam")
    @Expose
    private int Active_Ready_Exam;
    /**
     * Same key as in AllAbsence and AllMark, so one JSON name serves all three types.
     */
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
    /**
     * The id and name pairs below are filled independently, so a name can be present while its id
     * is 0, or the reverse.
     */
    @SerializedName("ID_Class")
    @Expose
    private int ID_Class;
    @SerializedName("Name_Class")
    @Expose
    private String Name_Class;
    @SerializedName("ID_Section")
    @Expose
    private int ID_Section;
    @SerializedName("Name_Section")
    @Expose
    private String Name_Section;
    /**
     * A missing ID_Material leaves 0, which callers cannot tell apart from a real 0 sent in the
     * JSON.
     */
    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;
    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;

    public int getID_Ready_Exam() {
        return ID_Ready_Exam;
    }

    public void setID_Ready_Exam(final int ID_Ready_Exam) {
        this.ID_Ready_Exam = ID_Ready_Exam;
    }

    public String getTitle_Ready_Exam() {
        return Title_Ready_Exam;
    }

    public void setTitle_Ready_Exam(final String Title_Ready_Exam) {
        this.Title_Ready_Exam = Title_Ready_Exam;
    }

    public String getQuastion_Ready_Exam() {
        return Quastion_Ready_Exam;
    }

    public void setQuastion_Ready_Exam(final String Quastion_Ready_Exam) {
        this.Quastion_Ready_Exam = Quastion_Ready_Exam;
    }

    public String getAnswer_Ready_Exam() {
        return Answer_Ready_Exam;
    }

    public void setAnswer_Ready_Exam(final String Answer_Ready_Exam) {
        this.Answer_Ready_Exam = Answer_Ready_Exam;
    }

    public String getDate_Ready_Exam() {
        return Date_Ready_Exam;
    }

    public void setDate_Ready_Exam(final String Date_Ready_Exam) {
        this.Date_Ready_Exam = Date_Ready_Exam;
    }

    public int getActive_Ready_Exam() {
        return Active_Ready_Exam;
    }

    public void setActive_Ready_Exam(final int Active_Ready_Exam) {
        this.Active_Ready_Exam = Active_Ready_Exam;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(final String Fullname_User) {
        this.Fullname_User = Fullname_User;
    }

    public int getID_Class() {
        return ID_Class;
    }

    public void setID_Class(final int ID_Class) {
        this.ID_Class = ID_Class;
    }

    public String getName_Class() {
        return Name_Class;
    }

    public void setName_Class(final String Name_Class) {
        this.Name_Class = Name_Class;
    }

    public int getID_Section() {
        return ID_Section;
    }

    public void setID_Section(final int ID_Section) {
        this.ID_Section = ID_Section;
    }

    public String getName_Section() {
        return Name_Section;
    }

    public void setName_Section(final String Name_Section) {
        this.Name_Section = Name_Section;
    }

    public int getID_Material() {
        return ID_Material;
    }

    public void setID_Material(final int ID_Material) {
        this.ID_Material = ID_Material;
    }

    public String getName_Material() {
        return Name_Material;
    }

    public void setName_Material(final String Name_Material) {
        this.Name_Material = Name_Material;
    }

}
