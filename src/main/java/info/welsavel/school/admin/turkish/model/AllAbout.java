/*
 * Plain data holder that Gson fills from, or writes to, JSON: each field is bound to the key named
 * in its serialized-name annotation, and the accessors only read or replace a field, with no
 * checks.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllAbout {

    @SerializedName("ID_About")
    @Expose
    private int ID_About;
    @SerializedName("Desc_About")
    @Expose
    private String Desc_About;
    /**
     * Read as a whole number; a key missing from the JSON leaves it at 0.
     */
    @SerializedName("Active_About")
    @Expose
    private int Active_About;

    public int getID_About() {
        return ID_About;
    }

    public void setID_About(final int ID_About) {
        this.ID_About = ID_About;
    }

    public String getDesc_About() {
        return Desc_About;
    }

    public void setDesc_About(final String Desc_About) {
        this.Desc_About = Desc_About;
    }

    public int getActive_About() {
        return Active_About;
    }

    public void setActive_About(final int Active_About) {
        this.Active_About = Active_About;
    }

}
