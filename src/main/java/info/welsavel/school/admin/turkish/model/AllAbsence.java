/*
 * Carries one absence entry as Gson maps it from JSON, joining the absence's own id and date with
 * a user's full name and the id and name of a class, section and material. Each field is bound to
 * its JSON key by its serialized name, and the accessors only get or set it, so callers see
 * exactly what was parsed.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllAbsence {

    @SerializedName("ID_Absence")
    @Expose
    private int ID_Absence;
    /**
     * Kept as raw text; no date parsing happens here, so any format the JSON sends is passed
     * through unchanged.
     */
    @SerializedName("Date_Absence")
    @Expose
    private String Date_Absence;
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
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
     * Each id is paired with a name field, and the two are filled independently, so one may be
     * present while the other stays at its default.
     */
    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;

    /**
     * These accessors sit above the field they touch; Gson binds by field and annotation, not by
     * declaration order, so the placement has no effect on parsing.
     */
    public String getName_Material() {
        return Name_Material;
    }

    public void setName_Material(String Name_Material) {
        this.Name_Material = Name_Material;
    }

    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;

    public int getID_Absence() {
        return ID_Absence;
    }

    public void setID_Absence(final int ID_Absence) {
        this.ID_Absence = ID_Absence;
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

    public String getDate_Absence() {
        return Date_Absence;
    }

    public void setDate_Absence(final String Date_Absence) {
        this.Date_Absence = Date_Absence;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(final String Fullname_User) {
        this.Fullname_User = Fullname_User;
    }

}
