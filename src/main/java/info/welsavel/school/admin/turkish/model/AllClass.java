/*
 * Maps one class entry from JSON through Gson: an id, a name and a Typemarks_Class number, each
 * tied to its key by serialized name and reached through plain getters and setters.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllClass {

    @SerializedName("ID_Class")
    @Expose
    private int ID_Class;
    @SerializedName("Name_Class")
    @Expose
    private String Name_Class;
    /**
     * Shares its JSON key with the matching field in AllMark, so both types read the same name.
     */
    @SerializedName("Typemarks_Class")
    @Expose
    private int Typemarks_Class;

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

    public int getTypemarks_Class() {
        return Typemarks_Class;
    }

    public void setTypemarks_Class(final int Typemarks_Class) {
        this.Typemarks_Class = Typemarks_Class;
    }

}
