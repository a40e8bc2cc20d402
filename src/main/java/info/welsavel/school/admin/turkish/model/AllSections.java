/*
 * Gson-mapped pair of a section's numeric ID and its name; a JSON object without these keys yields
 * ID 0 and a null name, since nothing here checks them.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSections {

    @SerializedName("ID_Section")
    @Expose
    private int ID_Section;
    @SerializedName("Name_Section")
    @Expose
    private String Name_Section;
    public int getID_Section() {
        return ID_Section;
    }
    public void setID_Section(int iD_Section) {
        this.ID_Section = iD_Section;
    }

    public String getName_Section() {
        return Name_Section;
    }
    public void setName_Section(String name_Section) {
        this.Name_Section = name_Section;
    }

}
