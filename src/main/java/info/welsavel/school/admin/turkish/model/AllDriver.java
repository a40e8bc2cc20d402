/*
 * Carries one driver record as Gson maps it from JSON, with an id, name, address, phone, car type,
 * colour and number, an image value, a date, a username and a school id. Every field is tied to
 * its JSON key by serialized name, and the getters and setters just read or replace it without
 * validation. All values except the two ids are strings, so whatever text the JSON holds is kept
 * unchanged.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDriver {

    @SerializedName("ID_Maps_Drivers")
    @Expose
    private int ID_Maps_Drivers;
    @SerializedName("Fullname_Maps_Drivers")
    @Expose
    private String Fullname_Maps_Drivers;
    @SerializedName("Address_Maps_Drivers")
    @Expose
    private String Address_Maps_Drivers;
    /**
     * Held as a string rather than a number, so a value sent as text keeps any leading zeros or
     * symbols.
     */
    @SerializedName("Phone_Maps_Drivers")
    @Expose
    private String Phone_Maps_Drivers;
    @SerializedName("Typecar_Maps_Drivers")
    @Expose
    private String Typecar_Maps_Drivers;
    @SerializedName("Colorcar_Maps_Drivers")
    @Expose
    private String Colorcar_Maps_Drivers;
    /**
     * Kept as text, so any mix of letters and digits passes through as sent.
     */
    @SerializedName("Numbercar_Maps_Drivers")
    @Expose
    private String Numbercar_Maps_Drivers;
    /**
     * Holds whatever string the JSON gives; nothing here loads or checks an image.
     */
    @SerializedName("Image_Maps_Drivers")
    @Expose
    private String Image_Maps_Drivers;
    @SerializedName("Date_Maps_Drivers")
    @Expose
    private String Date_Maps_Drivers;
    /**
     * Keys are matched case-sensitively, so a differently cased key in the JSON leaves this at
     * null.
     */
    @SerializedName("Username_Maps_Drivers")
    @Expose
    private String Username_Maps_Drivers;
    /**
     * Unlike the other keys this one has no _Maps_Drivers suffix, so the JSON must carry it under
     * the bare name ID_School.
     */
    @SerializedName("ID_School")
    @Expose
    private int ID_School;

    public int getID_Maps_Drivers() {
        return ID_Maps_Drivers;
    }

    public void setID_Maps_Drivers(int ID_Maps_Drivers) {
        this.ID_Maps_Drivers = ID_Maps_Drivers;
    }

    public String getFullname_Maps_Drivers() {
        return Fullname_Maps_Drivers;
    }

    public void setFullname_Maps_Drivers(String Fullname_Maps_Drivers) {
        this.Fullname_Maps_Drivers = Fullname_Maps_Drivers;
    }

    public String getAddress_Maps_Drivers() {
        return Address_Maps_Drivers;
    }

    public void setAddress_Maps_Drivers(String Address_Maps_Drivers) {
        this.Address_Maps_Drivers = Address_Maps_Drivers;
    }

    public String getPhone_Maps_Drivers() {
        return Phone_Maps_Drivers;
    }

    public void setPhone_Maps_Drivers(String Phone_Maps_Drivers) {
        this.Phone_Maps_Drivers = Phone_Maps_Drivers;
    }

    public String getTypecar_Maps_Drivers() {
        return Typecar_Maps_Drivers;
    }

    public void setTypecar_Maps_Drivers(String Typecar_Maps_Drivers) {
        this.Typecar_Maps_Drivers = Typecar_Maps_Drivers;
    }

    public String getColorcar_Maps_Drivers() {
        return Colorcar_Maps_Drivers;
    }

    public void setColorcar_Maps_Drivers(String Colorcar_Maps_Drivers) {
        this.Colorcar_Maps_Drivers = Colorcar_Maps_Drivers;
    }

    public String getNumbercar_Maps_Drivers() {
        return Numbercar_Maps_Drivers;
    }

    public void setNumbercar_Maps_Drivers(String Numbercar_Maps_Drivers) {
        this.Numbercar_Maps_Drivers = Numbercar_Maps_Drivers;
    }

    public String getImage_Maps_Drivers() {
        return Image_Maps_Drivers;
    }

    public void setImage_Maps_Drivers(String Image_Maps_Drivers) {
        this.Image_Maps_Drivers = Image_Maps_Drivers;
    }

    public String getDate_Maps_Drivers() {
        return Date_Maps_Drivers;
    }

    public void setDate_Maps_Drivers(String Date_Maps_Drivers) {
        this.Date_Maps_Drivers = Date_Maps_Drivers;
    }

    public String getUsername_Maps_Drivers() {
        return Username_Maps_Drivers;
    }

    public void setUsername_Maps_Drivers(String Username_Maps_Drivers) {
        this.Username_Maps_Drivers = Username_Maps_Drivers;
    }

    public int getID_School() {
        return ID_School;
    }

    public void setID_School(int ID_School) {
        this.ID_School = ID_School;
    }

}
