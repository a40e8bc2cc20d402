/*
 * Pairs a material id with its name as Gson reads them from JSON, each bound by serialized name
 * and reached through plain accessors.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMaterial {

    @SerializedName("ID_Material")
    @Expose
    private int ID_Material;
    /**
     * Null when the JSON has no such key.
     */
    @SerializedName("Name_Material")
    @Expose
    private String Name_Material;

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
