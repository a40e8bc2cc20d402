/*
 * Holds the server base address, the relative endpoint paths and the upload folder addresses used
 * by the app's network code. The base address comes from the school.server system property, read
 * once when the class loads. BASE_URL falls back to a fixed API host when the property is absent.
 * Each upload folder address falls back to a separate fixed web host. Everything is a static
 * constant, so setting the property after the class is first used has no effect.
 */
package info.welsavel.school.admin.turkish.helper;

public class AppConfig {

    /**
     * Null when the property is unset. The upload addresses below test this field to choose
     * between the property value and their fixed fallback.
     */
    private final static String SCHOOL_SERVER = System.getProperty("school.server");
    /**
     * Reads the same property as SCHOOL_SERVER, so BASE_URL and the upload addresses share one
     * base whenever the property is set.
     */
    public final static String BASE_URL = System.getProperty("school.server", "https://api.portal.example/");
    /**
     * Most entities follow the same pattern of view, create, edit, activate and delete paths.
     * suggestion has no create or activate path, absence has no activate path, about and condition
     * have only create and edit, and drivers has only view.
     */
    public final static String url_notification_view = "/notification/default";
    public final static String url_notification_add = "/notification/create";
    public final static String url_notification_edit = "/notification/edit";
    public final static String url_notification_active = "/notification/activate";
    public final static String url_notification_delete = "/notification/delete";
    public final static String url_exam_view = "/exam/default";
    public final static String url_exam_add = "/exam/create";
    public final static String url_exam_edit = "/exam/edit";
    public final static String url_exam_active = "/exam/activate";
    public final static String url_exam_delete = "/exam/delete";
    public final static String url_duty_view = "/duty/default";
    public final static String url_duty_add = "/duty/create";
    public final static String url_duty_edit = "/duty/edit";
    public final static String url_duty_active = "/duty/activate";
    public final static String url_duty_delete = "/duty/delete";
    public final static String url_adminnote_view = "/adminnote/default";
    public final static String url_adminnote_add = "/adminnote/create";
    public final static String url_adminnote_edit = "/adminnote/edit";
    public final static String url_adminnote_active = "/adminnote/activate";
    public final static String url_adminnote_delete = "/adminnote/delete";
    public final static String url_suggestion_view = "/suggestion/default";
    public final static String url_suggestion_edit = "/suggestion/edit";
    public final static String url_suggestion_delete = "/suggestion/delete";
    public final static String url_mark_view = "/mark/default";
    public final static String url_mark_add = "/mark/create";
    public final static String url_mark_edit = "/mark/edit";
    public final static String url_mark_active = "/mark/activate";
    public final static String url_mark_delete = "/mark/delete";
    public final static String url_absence_view = "/absence/default";
    public final static String url_absence_add = "/absence/create";
    public final static String url_absence_edit = "/absence/edit";
    public final static String url_absence_delete = "/absence/delete";
    public final static String url_report_view = "/report/default";
    public final static String url_report_add = "/report/create";
    public final static String url_report_edit = "/report/edit";
    public final static String url_report_active = "/report/activate";
    public final static String url_report_delete = "/report/delete";
    public final static String url_about_add = "/about/create";
    public final static String url_about_edit = "/about/edit";
    public final static String url_condition_add = "/condition/create";
    public final static String url_condition_edit = "/condition/edit";
    public final static String url_zoom_link_view = "/zoomlink/default";
    public final static String url_zoom_link_add = "/zoomlink/create";
    public final static String url_zoom_link_edit = "/zoomlink/edit";
    public final static String url_zoom_link_active = "/zoomlink/activate";
    public final static String url_zoom_link_delete = "/zoomlink/delete";
    public final static String url_drivers_view = "/drivers/default";

    /**
     * The folder is appended directly to the property value with no separator added. A
     * school.server value ending in '/' therefore yields that value followed by
     * 'uploads/images/imgusers/'.
     */
    public final static String URL_IMAGE_USER = SCHOOL_SERVER != null ? SCHOOL_SERVER + "uploads/images/imgusers/" : "https://www.portal.example/uploads/images/imgusers/";
    public final static String URL_IMAGE_STUDENT = SCHOOL_SERVER != null ? SCHOOL_SERVER + "uploads/images/imgstudent/" : "https://www.portal.example/uploads/images/imgstudent/";
    public final static String URL_IMAGE_DUTY = SCHOOL_SERVER != null ? SCHOOL_SERVER + "uploads/images/imgduty/" : "https://www.portal.example/uploads/images/imgduty/";

    /**
     * The exam answer and question document folders make the same property-or-fallback choice as
     * the image folders.
     */
    public final static String URL_FILE_READY_EXAM_ANSWER = SCHOOL_SERVER != null ? SCHOOL_SERVER + "uploads/documents/answer/" : "https://www.portal.example/uploads/documents/answer/";
    public final static String URL_FILE_READY_EXAM_QUASTION = SCHOOL_SERVER != null ? SCHOOL_SERVER + "uploads/documents/quastion/" : "https://www.portal.example/uploads/documents/quastion/";

    /**
     * A fixed address that does not depend on school.server.
     */
    public final static String ZOOM_URL = "https://us04web.zoom.us/meeting#/upcoming";
}
