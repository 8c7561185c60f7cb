/*
 * Collects the relative endpoint paths that the Retrofit annotations in DataApi reference as IApi
 * constants. Every path starts with "/", so Retrofit resolves it against the host of the base URL
 * alone and drops any path segment the base URL carries. A shared endpoint prefix must therefore
 * be written into each path here. The values are const, which lets them appear as annotation
 * arguments; they are inlined into callers at compile time.
 */
package com.ellevik.network.api

/**
 * Declares no members of its own and serves as a namespace, so callers write IApi.NAME without an
 * instance.
 */
interface IApi {

    /**
     * The section headings group paths by feature, not by path prefix. For example,
     * STU_UPDATE_INFO sits among the /account login paths but uses /stu, and
     * STU_PRACTISE_RECORD_DETAIL uses /jz rather than /prac.
     */
    companion object {
        /*------------------------------ 学生登录 ------------------------------*/

        // 学生登录
        const val STU_LOGIN = "/account/login"

        // 选择学号
        const val STU_SELECT_ACCOUNT = "/account/chooseStudent"

        // 检查登录账号是否存在
        const val STU_CHECK_ACCOUNT = "/account/checkAccount"

        // 账号下的学号列表
        const val STU_ACCOUNT_LIST = "/account/getAccountStudents"

        // 注册账号并登录
        const val STU_REGISTER = "/account/register"

        // 设置密码
        const val STU_RESET_PWD = "/account/resetPwd"

        // 获取用户年级
        const val STU_GRADES = "/account/getGradeList"

        // 激活学生账号
        const val STU_ACTIVATE_CODE = "/account/activeAccount"

        // 删除学生账号
        const val STU_DELETE_ACCOUNT = "/account/cancelAccount"

        // 发送短信验证码
        const val STU_SMS_CODE = "/account/send"

        // 检查是否设置密码 或 手机是否已绑定
        const val STU_CHECK_PWD = "/account/getAccountStats"

        // 修改密码
        const val STU_CHANGE_PWD = "/account/changePwd"

        // 修改学生信息
        const val STU_UPDATE_INFO = "/stu/updateInfo"

        // 检查是当前学生机是否激活
        const val STU_CHECK_ACTIVATE = "/account/getStudentActiveStats"

        /*------------------------------- 学生主页 -------------------------------*/

        // 获取个人信息
        const val STU_USER_INFO = "/prac/index"

        // 获取系统更新日志
        const val HELP_CENTER_UPDATE_LOG = "/ver/list"

        // 获取系统更新
        const val HELP_CENTER_UPDATE = "/ver/checkVersion"

        // 系统帮助信息
        const val HELP_CENTER_CONTACT = "/ver/sys"

        /*------------------------------ 通用上传 ------------------------------*/

        // 通用上传
        const val COMMON_UPLOAD = "/comm/uploadImg"

        /*----------------------------- 学生练字模块 ----------------------------*/

        // 获取全部练字清单
        const val STU_PRACTISE_RECORD_ALL = "/prac/list"

        // 获取所需练字数据
        const val STU_PRACTISE_RECORD_SUBMIT = "/prac/submit"

        // 获取练字纪录明细
        const val STU_PRACTISE_RECORD_DETAIL = "/jz/detail"

        // 获取签名
        const val STU_PRACTISE_RECORD_SIGN = "/prac/sign"

        // 获取练字单字数据
        const val STU_PRACTISE_RECORD_SINGLE = "/prac/row"

        // 获取全部字帖清单
        const val STU_PRACTISE_WORDS = "/wp/getWordsList"

        // 获取单字详情
        const val STU_PRACTISE_WORD_DETAIL = "/wp/getWordInfo"

        // 获取选字字帖
        const val STU_PRACTISE_WORD_SELECT = "/wp/selectWord"

        // 提交单字练习
        const val STU_PRACTISE_WORD_SUBMIT = "/wp/subWord"

    }
}
