/*
 * Pairs a month id with its name text, filled by Gson from the JSON keys named in the annotations
 * and exposed through plain accessors.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMonth {

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("ID_Month")
    @Expose
    private int ID_Month;
    @SerializedName("Name_Month")
    @Expose
    private String Name_Month;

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

}
