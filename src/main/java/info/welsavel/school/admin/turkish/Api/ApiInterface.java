/*
 * Declares the school back end's HTTP endpoints for Retrofit, and each method returns a Call that
 * sends nothing until the caller executes or enqueues it. Nearly every request carries a Gson
 * JsonObject body, and the reply is converted into the model named in the Call type. List reads
 * use a module model such as ItemsReport, while creates, edits, activations and deletes mostly
 * answer with ItemsMessage. Paged lists add a page query parameter next to the body. Paths are
 * relative and resolve against the base URL of the Retrofit instance that builds this interface,
 * and the two exam uploads are multipart rather than JSON.
 */
package info.welsavel.school.admin.turkish.Api;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.model.ItemsAbout;
import info.welsavel.school.admin.turkish.model.ItemsAbsence;
import info.welsavel.school.admin.turkish.model.ItemsAdmin;
import info.welsavel.school.admin.turkish.model.ItemsClass;
import info.welsavel.school.admin.turkish.model.ItemsConditions;
import info.welsavel.school.admin.turkish.model.ItemsDriver;
import info.welsavel.school.admin.turkish.model.ItemsDuty;
import info.welsavel.school.admin.turkish.model.ItemsEditAbsence;
import info.welsavel.school.admin.turkish.model.ItemsEditMark;
import info.welsavel.school.admin.turkish.model.ItemsExam;
import info.welsavel.school.admin.turkish.model.ItemsLogin;
import info.welsavel.school.admin.turkish.model.ItemsMark;
import info.welsavel.school.admin.turkish.model.ItemsMaterial;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsMonth;
import info.welsavel.school.admin.turkish.model.ItemsNotification;
import info.welsavel.school.admin.turkish.model.ItemsPermission;
import info.welsavel.school.admin.turkish.model.ItemsReport;
import info.welsavel.school.admin.turkish.model.ItemsSections;
import info.welsavel.school.admin.turkish.model.ItemsStudent;
import info.welsavel.school.admin.turkish.model.ItemsSuggestion;
import info.welsavel.school.admin.turkish.model.ItemsZoom;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * checkDriver and checkLogin post to the same user/login path; they differ only in the model
     * the reply is parsed into, which is ItemsDriver here.
     */
    @POST("user/login")
    Call<ItemsDriver> checkDriver(
            @Body JsonObject requestBody
    );

    /**
     * The activation reply is parsed as ItemsPermission, not as a message, so it carries
     * permission data rather than just a status.
     */
    @POST("user/activation")
    Call<ItemsPermission> Ckeck_Activation_User(
            @Body JsonObject requestBody
    );

    @POST("user/login")
    Call<ItemsLogin> checkLogin(
            @Body JsonObject requestBody
    );

//    Setting Page

    @PUT("setting/put")
    Call<ItemsMessage> checkSetting(
            @Body JsonObject requestBody
    );

//    Notify Page

    @POST("notify/duty")
    Call<ItemsDuty> GetDutyByNotify(
            @Body JsonObject requestBody
    );

    /**
     * The notify reads reuse each module's list model, ItemsReport here as for report/get, but
     * they take no page parameter.
     */
    @POST("notify/report")
    Call<ItemsReport> GetReportByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/absence")
    Call<ItemsAbsence> GetAbsenceByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/global")
    Call<ItemsNotification> GetNotificationByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/exam")
    Call<ItemsExam> GetExamByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/adminnote")
    Call<ItemsAdmin> GetAdminByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/zoomlink")
    Call<ItemsZoom> GetZoomByNotify(
            @Body JsonObject requestBody
    );

    /**
     * Each notify write is its read path plus /post and answers with ItemsMessage, whatever the
     * module.
     */
    @POST("notify/zoomlink/post")
    Call<ItemsMessage> SendZoomByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/adminnote/post")
    Call<ItemsMessage> SendAdminByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/exam/post")
    Call<ItemsMessage> SendExamByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/global/post")
    Call<ItemsMessage> SendNotificationByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/absence/post")
    Call<ItemsMessage> SendAbsenceByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/report/post")
    Call<ItemsMessage> SendReportByNotify(
            @Body JsonObject requestBody
    );

    @POST("notify/duty/post")
    Call<ItemsMessage> SendDutyByNotify(
            @Body JsonObject requestBody
    );


//    Report Page

    @POST("report/get")
    Call<ItemsReport> GetAllReportForAdminAndTeacher(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    /**
     * Reports are created with POST, while activation, edit and delete go through PUT; the JSON
     * body is the only input, so it must identify the record.
     */
    @POST("report/post")
    Call<ItemsMessage> Report_Add(
            @Body JsonObject requestBody
    );

    @PUT("report/active")
    Call<ItemsMessage> Report_Active(
            @Body JsonObject requestBody
    );

    @PUT("report/put")
    Call<ItemsMessage> Report_Edit(
            @Body JsonObject requestBody
    );

    @PUT("report/delete")
    Call<ItemsMessage> Report_Delete(
            @Body JsonObject requestBody
    );

    /**
     * Zoom links use the same paged POST read as reports.
     */
    @POST("zoomlink/get")
    Call<ItemsZoom> GetAllZoom(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("zoomlink/post")
    Call<ItemsMessage> Add_Zoom(
            @Body JsonObject requestBody
    );

    @PUT("zoomlink/put")
    Call<ItemsMessage> Edit_Zoom(
            @Body JsonObject requestBody
    );

    /**
     * Deletion is POST here, while report/delete above uses PUT.
     */
    @POST("zoomlink/delete")
    Call<ItemsMessage> Zoom_Delete(
            @Body JsonObject requestBody
    );

    /**
     * Every activation endpoint in this interface uses PUT, whatever verb its module uses for
     * deletion.
     */
    @PUT("zoomlink/active")
    Call<ItemsMessage> Zoom_Active(
            @Body JsonObject requestBody
    );

//    Suggestion Page

    @POST("suggestion/get")
    Call<ItemsSuggestion> GetAllSuggestion(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    /**
     * This interface offers delete and edit for suggestions but no create call.
     */
    @POST("suggestion/delete")
    Call<ItemsMessage> Suggestion_Delete(
            @Body JsonObject requestBody
    );

    @PUT("suggestion/put")
    Call<ItemsMessage> Suggestion_Edit(
            @Body JsonObject requestBody
    );

    @POST("adminnote/get")
    Call<ItemsAdmin> GetAllAdmin(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    /**
     * A separate path for the teacher-type admin notes, paged and parsed into the same ItemsAdmin
     * model as adminnote/get.
     */
    @POST("adminnote/get/typeteacher")
    Call<ItemsAdmin> GetAllAdminForTecher(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("adminnote/post")
    Call<ItemsMessage> Admin_Add(
            @Body JsonObject requestBody
    );

    @PUT("adminnote/active")
    Call<ItemsMessage> Admin_Active(
            @Body JsonObject requestBody
    );

    @PUT("adminnote/put")
    Call<ItemsMessage> Admin_Edit(
            @Body JsonObject requestBody
    );

    @POST("adminnote/delete")
    Call<ItemsMessage> Admin_Delete(
            @Body JsonObject requestBody
    );

    @POST("about/get")
    Call<ItemsAbout> GetAllAbout(
            @Body JsonObject requestBody
    );

    /**
     * About has a general read and an /admin read that share the ItemsAbout model, and the
     * conditions endpoints further down follow the same layout.
     */
    @POST("about/get/admin")
    Call<ItemsAbout> GetAllAboutForAdmin(
            @Body JsonObject requestBody
    );

    @POST("class/get")
    Call<ItemsClass> GetAllClass(
            @Body JsonObject requestBody
    );

    @POST("sections/get")
    Call<ItemsSections> GetAllSections(
            @Body JsonObject requestBody
    );

    /**
     * The only method with neither body nor query, so Retrofit sends this POST with an empty body.
     */
    @POST("month/get")
    Call<ItemsMonth> GetAllMonth();

    /**
     * Paged student list; the absence and mark forms fetch their students through their own
     * unpaged endpoints below.
     */
    @POST("student/get/studentreport")
    Call<ItemsStudent> GetAllStudent(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("about/post")
    Call<ItemsMessage> AddAbout(
            @Body JsonObject requestBody
    );

    @PUT("about/put")
    Call<ItemsMessage> EditAbout(
            @Body JsonObject requestBody
    );

    @POST("absence/get")
    Call<ItemsAbsence> GetAllAbsenceForAdminAndTeacher(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    /**
     * Absence deletion is PUT, and absences have no activation endpoint.
     */
    @PUT("absence/delete")
    Call<ItemsMessage> Absence_Delete(
            @Body JsonObject requestBody
    );

    /**
     * Despite its post path this call reads: it returns ItemsStudent, and absences for those
     * students are then sent through absence/post/student.
     */
    @POST("absence/post")
    Call<ItemsStudent> GetAllStudentForAbsence(
            @Body JsonObject requestBody
    );

    @POST("absence/post/student")
    Call<ItemsMessage> Absence_Add_For_All_Student(
            @Body JsonObject requestBody
    );

    /**
     * absence/put carries two verbs: POST returns the stored absences as ItemsEditAbsence for
     * editing, and the PUT that follows sends the edited data back.
     */
    @POST("absence/put")
    Call<ItemsEditAbsence> GetAllStudentForEditAbsence(
            @Body JsonObject requestBody
    );

    @PUT("absence/put")
    Call<ItemsMessage> SendEditAbsence(
            @Body JsonObject requestBody
    );

    /**
     * Paged mark list; deletion and activation both use PUT.
     */
    @POST("mark/get")
    Call<ItemsMark> GetAllMarkForAdminAndTeacher(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @PUT("mark/delete")
    Call<ItemsMessage> Mark_Delete(
            @Body JsonObject requestBody
    );

    @PUT("mark/active")
    Call<ItemsMessage> Mark_Active(
            @Body JsonObject requestBody
    );

    /**
     * Marks follow the absence flow: POST mark/post to read students, mark/post/student to save,
     * then POST and PUT on mark/put to load and store edits.
     */
    @POST("mark/post")
    Call<ItemsStudent> GetAllStudentForMark(
            @Body JsonObject requestBody
    );

    @POST("mark/post/student")
    Call<ItemsMessage> Add_Mark_For_All_Student(
            @Body JsonObject requestBody
    );

    @POST("mark/put")
    Call<ItemsEditMark> GetAllStudentForEditMark(
            @Body JsonObject requestBody
    );

    @PUT("mark/put")
    Call<ItemsMessage> SendEditMark(
            @Body JsonObject requestBody
    );

    /**
     * Duty entries: paged read, POST to create, PUT for activation, edit and delete.
     */
    @POST("duty/get")
    Call<ItemsDuty> GetAllDuty(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("duty/post")
    Call<ItemsMessage> PostDuty(
            @Body JsonObject requestBody
    );

    @PUT("duty/active")
    Call<ItemsMessage> DutyActive(
            @Body JsonObject requestBody
    );
    @PUT("duty/put")
    Call<ItemsMessage> DutyEdit(
            @Body JsonObject requestBody
    );

    @PUT("duty/delete")
    Call<ItemsMessage> DutyDelete(
            @Body JsonObject requestBody
    );

    @POST("material/get")
    Call<ItemsMaterial> GetAllMaterial(
            @Body JsonObject requestBody
    );

    /**
     * Notifications: paged read and POST create; activation and edit use PUT, deletion uses POST.
     */
    @POST("notification/get")
    Call<ItemsNotification> GetAllNotification(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("notification/post")
    Call<ItemsMessage> Notification_Add(
            @Body JsonObject requestBody
    );

    @PUT("notification/active")
    Call<ItemsMessage> Notification_Active(
            @Body JsonObject requestBody
    );

    @PUT("notification/put")
    Call<ItemsMessage> Notification_Edit(
            @Body JsonObject requestBody
    );

    @POST("notification/delete")
    Call<ItemsMessage> Notification_Delete(
            @Body JsonObject requestBody
    );

    /**
     * Multipart request: the metadata goes as a RequestBody part named sender_information, while
     * file and cover are MultipartBody.Part values that carry their own form names and content,
     * set by the caller when building them.
     */
    @Multipart
    @POST("readyexam/post")
    Call<ItemsMessage> Exam_Add(
            @Part("sender_information") RequestBody exam_information,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part cover
    );

    /**
     * Paged exam list; activation below uses PUT with a JSON body, unlike the multipart create and
     * edit.
     */
    @POST("readyexam/get")
    Call<ItemsExam> getExamForAdminAndTeacher(
            @Query("page") int page,
            @Body JsonObject requestBody
    );

    @POST("readyexam/delete")
    Call<ItemsMessage> Exam_Delete(
            @Body JsonObject requestBody
    );

    /**
     * Same three parts as Exam_Add, posted to readyexam/put; only the path differs.
     */
    @Multipart
    @POST("readyexam/put")
    Call<ItemsMessage> Exam_Edit(
     @Part("sender_information") RequestBody exam_information,
     @Part MultipartBody.Part file,
     @Part MultipartBody.Part cover
    );

    @PUT("readyexam/active")
    Call<ItemsMessage> Exam_Active(
            @Body JsonObject requestBody
    );

    @POST("conditions/get")
    Call<ItemsConditions> GetAllConditions(
            @Body JsonObject requestBody
    );

    /**
     * Same ItemsConditions model as the general read, on the /admin path.
     */
    @POST("conditions/get/admin")
    Call<ItemsConditions> GetAllConditionsForAdmin(
            @Body JsonObject requestBody
    );

    @POST("conditions/post")
    Call<ItemsMessage> AddConditions(
            @Body JsonObject requestBody
    );

    @PUT("conditions/put")
    Call<ItemsMessage> EditConditions(
            @Body JsonObject requestBody
    );

}
