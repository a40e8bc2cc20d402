/*
 * Describes one duty entry that Gson builds from JSON, holding its id, title, date, active number,
 * link and image strings alongside the id and name of its material, class and section. Each field
 * is bound to one JSON key by serialized name, and the accessors just read or write it. The id and
 * name of each related item are separate fields, so either can be filled while the other stays at
 * its default.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDuty {

    @SerializedName("ID_Duty")
    @Expose
    private int ID_Duty;
    @SerializedName("Title_Duty")
    @Expose
    private String Title_Duty;
    /**
     * The date is kept as the raw JSON string; no parsing or ordering happens here.
     */
    @SerializedName("Date_Duty")
    @Expose
    private String Date_Duty;
    /**
     * Declared before its matching ID_Material field; Gson binds by key, so the order makes no
     * difference.
     */
    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;
    /**
     * Any int is accepted; a missing key leaves it at 0.
     */
    @SerializedName("Active_Duty")
    @Expose
    private int Active_Duty;
    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;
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
     * Stored as given, with no URL parsing; a missing key leaves it null.
     */
    @SerializedName("Link_Duty")
    @Expose
    private String Link_Duty;
    /**
     * Held as plain text, so callers must handle null when the JSON omits it.
     */
    @SerializedName("Image_Duty")
    @Expose
    private String Image_Duty;

    public int getID_Duty() {
        return ID_Duty;
    }

    public void setID_Duty(final int ID_Duty) {
        this.ID_Duty = ID_Duty;
    }

    public String getTitle_Duty() {
        return Title_Duty;
    }

    public void setTitle_Duty(final String Title_Duty) {
        this.Title_Duty = Title_Duty;
    }

    public String getDate_Duty() {
        return Date_Duty;
    }

    public void setDate_Duty(final String Date_Duty) {
        this.Date_Duty = Date_Duty;
    }

    public String getName_Material() {
        return Name_Material;
    }

    public void setName_Material(final String Name_Material) {
        this.Name_Material = Name_Material;
    }

    public int getActive_Duty() {
        return Active_Duty;
    }

    public void setActive_Duty(final int Active_Duty) {
        this.Active_Duty = Active_Duty;
    }

    public int getID_Material() {
        return ID_Material;
    }

    public void setID_Material(final int ID_Material) {
        this.ID_Material = ID_Material;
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

    public String getLink_Duty() {
        return Link_Duty;
    }

    public void setLink_Duty(final String Link_Duty) {
        this.Link_Duty = Link_Duty;
    }

    public String getImage_Duty() {
        return Image_Duty;
    }

    public void setImage_Duty(final String Image_Duty) {
        this.Image_Duty = Image_Duty;
    }

}
