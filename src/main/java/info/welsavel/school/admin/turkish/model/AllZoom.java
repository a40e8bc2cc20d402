/*
 * Gson-mapped entry for one zoom link that flattens several related records into a single object.
 * For each of its material, class and section it carries both the numeric ID and the display name,
 * plus the user's full name. Because both sides arrive in the same JSON, callers can show names
 * without a second lookup and still filter by ID. No setter keeps an ID and its name consistent,
 * so changing one means changing the other.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllZoom {

    @SerializedName("ID_Zoomlink")
    @Expose
    private int ID_Zoomlink;
    @SerializedName("Title_Zoomlink")
    @Expose
    private String Title_Zoomlink;
    /**
     * The link is kept as plain text; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("Link_Zoomlink")
    @Expose
    private String Link_Zoomlink;
    @SerializedName("Date_Zoomlink")
    @Expose
    private String Date_Zoomlink;
    /**
     * Int flag copied as sent; a JSON object without this key gives 0.
     */
    @SerializedName("Active_Zoomlink")
    @Expose
    private int Active_Zoomlink;
    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;
    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;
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
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
    public int getID_Zoomlink() {
        return ID_Zoomlink;
    }
    public void setID_Zoomlink(int iD_Zoomlink) {
        this.ID_Zoomlink = iD_Zoomlink;
    }

    public String getTitle_Zoomlink() {
        return Title_Zoomlink;
    }
    public void setTitle_Zoomlink(String title_Zoomlink) {
        this.Title_Zoomlink = title_Zoomlink;
    }

    public String getLink_Zoomlink() {
        return Link_Zoomlink;
    }
    public void setLink_Zoomlink(String link_Zoomlink) {
        this.Link_Zoomlink = link_Zoomlink;
    }


    public String getDate_Zoomlink() {
        return Date_Zoomlink;
    }

    public void setDate_Zoomlink(String date_Zoomlink) {
        Date_Zoomlink = date_Zoomlink;
    }

    public int getActive_Zoomlink() {
        return Active_Zoomlink;
    }
    public void setActive_Zoomlink(int active_Zoomlink) {
        this.Active_Zoomlink = active_Zoomlink;
    }

    public int getID_Material() {
        return ID_Material;
    }

    /**
     * The parameter has the same name as the field, so "this." is what makes the assignment reach
     * the field instead of the parameter; the same holds for the other ID setters below.
     */
    public void setID_Material(int ID_Material) {
        this.ID_Material = ID_Material;
    }

    public String getName_Material() {
        return Name_Material;
    }

    /**
     * Here the parameter differs from the field in the case of its first letter, so the plain
     * assignment targets the field.
     */
    public void setName_Material(String name_Material) {
        Name_Material = name_Material;
    }

    public int getID_Class() {
        return ID_Class;
    }

    public void setID_Class(int ID_Class) {
        this.ID_Class = ID_Class;
    }

    public String getName_Class() {
        return Name_Class;
    }

    public void setName_Class(String name_Class) {
        Name_Class = name_Class;
    }

    public int getID_Section() {
        return ID_Section;
    }

    public void setID_Section(int ID_Section) {
        this.ID_Section = ID_Section;
    }

    public String getName_Section() {
        return Name_Section;
    }

    public void setName_Section(String name_Section) {
        Name_Section = name_Section;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(String fullname_User) {
        Fullname_User = fullname_User;
    }
}
