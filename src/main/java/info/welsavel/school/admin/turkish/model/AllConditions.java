/*
 * Holds one condition entry parsed by Gson: an id, a description text and an active number, each
 * bound to its JSON key by serialized name, with accessors that get or set the field and nothing
 * more.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllConditions {

    @SerializedName("ID_Condition")
    @Expose
    private int ID_Condition;
    @SerializedName("Desc_Condition")
    @Expose
    private String Desc_Condition;
    /**
     * When the key is absent from the JSON, it keeps the int default of 0.
     */
    @SerializedName("Active_Condition")
    @Expose
    private int Active_Condition;

    public int getID_Condition() {
        return ID_Condition;
    }

    public void setID_Condition(final int ID_Condition) {
        this.ID_Condition = ID_Condition;
    }

    public String getDesc_Condition() {
        return Desc_Condition;
    }

    public void setDesc_Condition(final String Desc_Condition) {
        this.Desc_Condition = Desc_Condition;
    }

    public int getActive_Condition() {
        return Active_Condition;
    }

    public void setActive_Condition(final int Active_Condition) {
        this.Active_Condition = Active_Condition;
    }

}
