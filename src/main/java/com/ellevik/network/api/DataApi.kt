package com.ellevik.network.api

import com.ellevik.network.model.NetworkTopic
import com.ellevik.network.model.RecordAllModel
import com.ellevik.network.model.RecordDetailModel
import com.ellevik.network.model.RecordSignItem
import com.ellevik.network.model.RecordSingleModel
import com.ellevik.network.model.RecordSubmitModel
import com.ellevik.network.model.ScoreModel
import com.ellevik.network.model.StuActivateStateModel
import com.ellevik.network.model.StuModel
import com.ellevik.network.model.StudentListModel
import com.ellevik.network.model.SysHelpModel
import com.ellevik.network.model.SysUpdateLogModel
import com.ellevik.network.model.SysUpdateModel
import com.ellevik.network.model.UserGradeModel
import com.ellevik.network.model.UserLoginModel
import com.ellevik.network.model.UserPwdStatusModel
import com.ellevik.network.model.WordDetailModel
import com.ellevik.network.model.WordEvaluate
import com.ellevik.network.model.WordGroupModel
import com.ellevik.network.model.WordSelectModel
import com.ellevik.network.model.base.VResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 学生账号
 *
 */
interface DataApi {

    /**
     * 学生登录
     */
    @FormUrlEncoded
    @POST(IApi.STU_LOGIN)
    suspend fun stuLogin(
        @Field("phone") phone: String,
        @Field("type") type: String,
        @Field("pwd") pwd: String
    ): VResponse<UserLoginModel?>

    /**
     * 选择学号
     */
    @FormUrlEncoded
    @POST(IApi.STU_SELECT_ACCOUNT)
    suspend fun selectAccount(@Field("stu_id") stuId: String): VResponse<String>

    /**
     * 获取用户账号下学号清单
     */
    @GET(IApi.STU_ACCOUNT_LIST)
    suspend fun getStudentList(): VResponse<StudentListModel?>

    /**
     * 检查登录账号是否存在
     */
    @FormUrlEncoded
    @POST(IApi.STU_CHECK_ACCOUNT)
    suspend fun checkAccount(@Field("phone") phone: String): VResponse<String?>

    /**
     * 注册账号并登录
     */
    @FormUrlEncoded
    @POST(IApi.STU_REGISTER)
    suspend fun stuRegister(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("code") code: String
    ): VResponse<String?>

    /**
     * 获取用户年级
     */
    @GET(IApi.STU_GRADES)
    suspend fun getGrades(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): VResponse<UserGradeModel?>

    /**
     * 激活学生账号
     */
    @FormUrlEncoded
    @POST(IApi.STU_ACTIVATE_CODE)
    suspend fun activateAccount(
        @Field("avatar") avatar: String,
        @Field("name") name: String,
        @Field("gender") gender: String,
        @Field("grade_name") grade: String,
        @Field("active_code") code: String
    ): VResponse<String?>

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST(IApi.STU_SMS_CODE)
    suspend fun getSMSCode(@Field("phone") phone: String): VResponse<Int?>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST(IApi.STU_RESET_PWD)
    suspend fun resetPwd(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("code") code: String
    ): VResponse<String?>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(IApi.STU_CHANGE_PWD)
    suspend fun changePwd(
        @Field("old_pwd") oldPwd: String,
        @Field("new_pwd") newPwd: String
    ): VResponse<String?>

    /**
     * 删除学生账号
     */
    @FormUrlEncoded
    @POST(IApi.STU_DELETE_ACCOUNT)
    suspend fun deleteAccount(@Field("code") code: String?): VResponse<String?>

    /**
     * 修改学生信息
     */
    @FormUrlEncoded
    @POST(IApi.STU_UPDATE_INFO)
    suspend fun updateStuInfo(
        @Field("gender") gender: String,
        @Field("grade") grade: String,
        @Field("name") name: String,
        @Field("avatar") avatar: String
    ): VResponse<String?>

    /**
     * 检查是否设置密码 或 手机是否已绑定
     */
    @GET(IApi.STU_CHECK_PWD)
    suspend fun checkPwdStatus(): VResponse<UserPwdStatusModel?>

    /**
     * 检查是当前学生机是否激活
     */
    @GET(IApi.STU_CHECK_ACTIVATE)
    suspend fun checkStuActivateState(): VResponse<StuActivateStateModel?>

    /**
     * 查询学生练字主页
     */
    @POST(IApi.STU_USER_INFO)
    suspend fun getStuInfo(): VResponse<StuModel?>

    /**
     * 查询系统帮助信息
     */
    @GET(IApi.HELP_CENTER_CONTACT)
    suspend fun getSysHelp(): VResponse<SysHelpModel?>

    /**
     * 获取系统更新日志
     */
    @GET(IApi.HELP_CENTER_UPDATE_LOG)
    suspend fun getSysUpdateLog(): VResponse<SysUpdateLogModel?>

    /**
     * 获取系统更新
     */
    @GET(IApi.HELP_CENTER_UPDATE)
    suspend fun getSysUpdate(@Query("version") version: String?): VResponse<SysUpdateModel?>

    /**
     * 通用上传图片
     */
    @POST(IApi.COMMON_UPLOAD)
    suspend fun uploadFile(@Body body: RequestBody?): VResponse<ScoreModel?>

    /**
     * 获取全部练字清单
     */
    @FormUrlEncoded
    @POST(IApi.STU_PRACTISE_RECORD_ALL)
    suspend fun getRecordAll(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): VResponse<RecordAllModel?>

    /**
     * 获取签名
     */
    @FormUrlEncoded
    @POST(IApi.STU_PRACTISE_RECORD_SIGN)
    suspend fun getRecordSign(
        @Field("txtId") wordId: String?,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): VResponse<MutableList<RecordSignItem>?>

    /**
     * 获取练字单字数据
     */
    @FormUrlEncoded
    @POST(IApi.STU_PRACTISE_RECORD_SINGLE)
    suspend fun getRecordSingle(
        @Field("txtId") wordId: String?,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): VResponse<RecordSingleModel?>

    /**
     * 获取所需练字数据
     */
    @FormUrlEncoded
    @POST(IApi.STU_PRACTISE_RECORD_SUBMIT)
    suspend fun submitRecord(@Field("txtId") wordId: String): VResponse<RecordSubmitModel?>

    /**
     * 获取练字纪录明细
     */
    @GET(IApi.STU_PRACTISE_RECORD_DETAIL)
    suspend fun getRecordDetail(@Query("submit_id") submitId: String?): VResponse<RecordDetailModel?>

    /**
     * 获取全部字组清单
     */
    @GET(IApi.STU_PRACTISE_WORDS)
    suspend fun getWordsList(@Query("class_id") classId: String): VResponse<WordGroupModel?>

    /**
     * 获取单字详情
     */
    @GET(IApi.STU_PRACTISE_WORD_DETAIL)
    suspend fun getWordDetail(@Query("word") word: String): VResponse<WordDetailModel?>

    /**
     * 获取选字字帖
     */
    @GET(IApi.STU_PRACTISE_WORD_SELECT)
    suspend fun selectWord(@Query("word_str") words: String): VResponse<WordSelectModel?>

    /**
     * 提交单字练习
     */
    @Multipart
    @POST(IApi.STU_PRACTISE_WORD_SUBMIT)
    suspend fun submitWord(
        @Part file: MultipartBody.Part?,
        @Part("word") word: String,
        @Part("stroke") stroke: String,
    ): VResponse<WordEvaluate?>

    /**
     * 获取 Topic
     */
    @GET("topics")
    suspend fun getTopics(@Query("id") ids: List<String>?): VResponse<List<NetworkTopic>>

}
