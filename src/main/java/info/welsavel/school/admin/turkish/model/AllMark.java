/*
 * Represents one mark entry as Gson maps it from JSON, combining its id, date, active and
 * evaluation numbers and a user name with the id and name of its class, section, material and
 * month, plus a Typemarks_Class number. Each field is tied to one key by serialized name, and the
 * accessors only read or set it, with no validation or conversion.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMark {

    /**
     * A missing key leaves the id at 0 rather than raising an error.
     */
    @SerializedName("ID_Mark")
    @Expose
    private int ID_Mark;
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
    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;
    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;
    /**
     * Month comes as both an id and a name; the two are parsed separately, so nothing keeps them
     * consistent.
     */
    @SerializedName("ID_Month")
    @Expose
    private int ID_Month;
    @SerializedName("Name_Month")
    @Expose
    private String Name_Month;
    /**
     * The date stays the raw JSON string; nothing here parses it.
     */
    @SerializedName("Date_Mark")
    @Expose
    private String Date_Mark;
    /**
     * Its key ends in _Class even though it sits in the mark record; the JSON must use exactly
     * Evaluation_Class.
     */
    @SerializedName("Evaluation_Class")
    @Expose
    private int Evaluation_Class;
    /**
     * Null when the JSON omits the key, like every String field here.
     */
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
    /**
     * Any int is taken as sent; when the key is missing it stays 0.
     */
    @SerializedName("Active_Mark")
    @Expose
    private int Active_Mark;
    /**
     * Shares its key with the field in AllClass, so both read the same JSON name.
     */
    @SerializedName("Typemarks_Class")
    @Expose
    private int Typemarks_Class;

    public int getID_Mark() {
        return ID_Mark;
    }

    public void setID_Mark(final int ID_Mark) {
        this.ID_Mark = ID_Mark;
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

    public int getID_Month() {
        return ID_Month;
    }

    public void setID_Month(final int ID_Month) {
        this.ID_Month = ID_Month;
    }

    public String getName_Month() {
        return Name_Month;
    }

    public void setName_Month(final String Name_Month) {
        this.Name_Month = Name_Month;
    }

    public String getDate_Mark() {
        return Date_Mark;
    }

    public void setDate_Mark(final String Date_Mark) {
        this.Date_Mark = Date_Mark;
    }

    public int getEvaluation_Class() {
        return Evaluation_Class;
    }

    public void setEvaluation_Class(final int Evaluation_Class) {
        this.Evaluation_Class = Evaluation_Class;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(final String Fullname_User) {
        this.Fullname_User = Fullname_User;
    }

    public int getActive_Mark() {
        return Active_Mark;
    }

    public void setActive_Mark(final int Active_Mark) {
        this.Active_Mark = Active_Mark;
    }

    public int getTypemarks_Class() {
        return Typemarks_Class;
    }

    public void setTypemarks_Class(final int Typemarks_Class) {
        this.Typemarks_Class = Typemarks_Class;
    }

}
