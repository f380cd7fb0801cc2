/*
 * Holds the app's route strings as constants, matching the class Javadoc 应用路由列表. Every field is a
 * public static final String whose value comes from a string resource, read through
 * BaselibarayApplication.getApplication().getString, and is never written as a literal in the
 * code. The first time any field is touched, all initializers run together in declaration order,
 * so the application object must already be available at that moment. If any initializer throws,
 * the class fails to initialize, and every later access throws NoClassDefFoundError. Values are
 * read once and then kept for the life of the process.
 */
package com.pelnevel.android.lyyd.base.route;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用路由列表
 */
public class RouteNames {


    /**
     * 统一启动跳转页
     */
    public static final String launchMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_main);

    /**
     * 统一公共选择页
     */
    public static final String commonSelector = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_common_selector);

    /**
     * 用户选择页
     */
    public static final String commonUserSelector = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_common_user_selector);

    /**
     * 订阅消息
     */
    public static final String routerSubscribeMsg = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_subscribe_msg);

    /**
     * 我的个人信息详情
     */
    public static final String routePersonalDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_detail);
    /**
     * Sits beside routePersonalDetail with no Javadoc of its own. It reads a separate resource
     * key, so the two constants can hold different route strings, and callers choose between them
     * by field name. Like every field here, its value is fixed when the class initializes. If the
     * resource differs by configuration, such as locale, the value read at that moment stays after
     * the configuration changes.
     */
    public static final String routePersonalDetailNew = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_detail_new);
    /**
     * 个人信息--修改密码
     */
    public static final String routePersonalModifyPwd = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_modifyPwd);

    /**
     * 我的文件夹
     */
    public static final String routerFileManager = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_file_manager);

    /**
     * 设置首页
     */
    public static final String routerMySetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_setting);
    /**
     *  手势密码设置
     */
    public static final String routerMyGesturePwdSetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_gesture_pwd_setting);
    /**
     * 手势密码验证
     */
    public static final String routerMyGesturePwdVerify = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_gesture_pwd_verify);
    /**
     * 关于我们
     */
    public static final String routerMyAboutUs = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_about_us);
    /**
     * 绑定手机号首页
     */
    public static final String routerMyBindPhoneMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_phone_main);
    /**
     * 绑定电子邮件首页
     */
    public static final String routerMyBindEmailMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_email_main);
    /**
     * 绑定手机号
     */
    public static final String routerMyBindPhone = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_phone);
    /**
     *  发票首页
     */
    public static final String routerMainInvoice = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_invoice);
    /**
     * 扫码登录
     */
    public static final String routerScanLogin = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_scan_login);

    /**
     * 已登录跳转页
     */
    public static final String launchLogined = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_logined);

    /**
     * 公共跳转页
     */
    public static final String launchCommon = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_common);

    /**
     * Chosen跳转页
     */
    public static final String launchChosen = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_chosen);

    /**
     * 登录跳转页
     */
    public static final String launchLogin = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_login);

    /**
     * 轻应用
     */
    public static final String routerLight = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_light);

    /**
     * 通用web页
     */
    public static final String routerWeb = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_web);

    /**
     * 编辑常用应用
     */
    public static final String routerEditCommonApp = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_edit_common_app);

    /**
     * 编辑常用应用搜索
     */
    public static final String routerEditCommonAppSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_edit_common_app_search);

    /**
     * 服务应用搜索
     */
    public static final String routerAppSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_app_search);

    /**
     * 待办
     */
    public static final String oaTodoMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_main);
    /**
     * 待阅
     */
    public static final String oaTodoRead = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_read);

    /**
     * 待办搜索
     */
    public static final String oaTodoSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_search);

    /**
     * 通用部门选择器
     */
    public static final String oaSelectorDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_department);

    /**
     * 待办选中部门
     */
    public static final String oaTodoDepartmentSelected = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_department_selected);

    /**
     * 快捷回复
     */
    public static final String oaTodoFastReply = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_fastreply);

    /**
     * 抄送选择
     */
    public static final String oaSelectorCarbonCopy = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_carbon_copy);

    /**
     * 搜索人员
     */
    public static final String oaSelectorSearchPerson = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_search_person);

    /**
     * 搜索部门
     */
    public static final String oaSelectorSearchDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_search_department);

    /**
     * 待办详情
     */
    public static final String oaTodoDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_detail);

    /**
     * oa审批编辑界面
     */
    public static final String oaTodoEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_edit);

    /**
     * oa流转情况
     */
    public static final String oaTodoProcedure = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_procedure);

    /**
     * oa传阅情况
     */
    public static final String oaTodoCirculateRead = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_circulate_read);

    /**
     * oa外单位流转情况
     */
    public static final String oaTodoProcedureOther = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_procedure_other);

    /**
     * oa我的申请工作流编辑
     */
    public static final String oaApplyWork = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_work);

    /**
     * oa我的申请筛选
     */
    public static final String oaApplyScreen = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_screen);

    /**
     * oa我的申请配置
     */
    public static final String oaApplyConfig = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_config);

    /**
     * oa我的申请查看更多
     */
    public static final String oaApplyMore = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_more);

    /**
     * oa申请详情
     */
    public static final String oaApplyDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_detail);

    /**
     * oa申请编辑
     */
    public static final String oaApplyEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_edit);

    /**
     * oa公文选择器
     */
    public static final String oaSelectorPickerDoc = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_picker_doc);

    /**
     * oa会议选择器
     */
    public static final String oaSelectorMeetingSelect = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_meeting_select);

    /**
     * 阅读
     */
    public static final String reading = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading);

    /**
     * 阅读详情
     */
    public static final String readingDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading_detail);

    /**
     * 阅读搜索
     */
    public static final String readingSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading_search);


    /**
     * 会议管理
     */
    public static final String meetingMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_main);

    /**
     * 会议管理周会议
     */
    public static final String meetingWeekDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_weekdetail);

    /**
     * 会议详情
     */
    public static final String meetingDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_detail);

    /**
     * 会议创建
     */
    public static final String meetingCreate = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_create);

    /**
     * 参会人员
     */
    public static final String meetingAttend = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_attend);
    /**
     * 签到详情
     */
    public static final String meetingSign = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_sign);

    /**
     * 各单位出席情况
     */
    public static final String meetingStaffSituation = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_staff_situation);

    /**
     * 我的汇报
     */
    public static final String meetingReport = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_report);

    /**
     * 会议通知
     */
    public static final String meetingAnnouncement = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_announcement);


    /**
     * 汇报编辑
     */
    public static final String meetingReportEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_report_edit);




    /**
     * 黄页首页
     */
    public static final String contactYellow = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_yellow);

    /**
     * 黄页类型列表
     */
    public static final String contactYellowType = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_yellow_type);


    /**
     * 院系部
     */
    public static final String contactDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_department);


    /**
     * 个人详情
     */
    public static final String contactPersonalDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_personal_detail);


    /**
     * 班级通讯录
     */
    public static final String contactClassAddressBook = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_classaddressbook);


    /**
     * 搜索
     */
    public static final String contactSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_search);

    /**
     * 添加日程
     */
    public static final String scheduleAddSchedule = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_add_schedule);

    /**
     * 添加课程
     */
    public static final String scheduleAddCourse = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_add_course);

    /**
     * 编辑课程
     */
    public static final String scheduleEditCourse = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_edit_course);

    /**
     * 课程提醒设置
     */
    public static final String scheduleMessageSetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_message_setting);

    /**
     * 日程详情
     */
    public static final String scheduleDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_schedule_detail);


    /**
     * 日程提醒规则设置
     */
    public static final String scheduleMessageSchedule = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_message_schedule);


    /**
     * 课程详情
     */
    public static final String scheduleCourseDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_course_detail);


    /**
     * 运动步数设置
     */
    public static final String sportStepsSetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_setting);

    /**
     * 运动步数历史记录
     */
    public static final String sportStepsHistory = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_history);

    /**
     * 运动步数历史记录详情
     */
    public static final String sportStepsHistoryDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_history_detail);


    /**
     * oa日程详情
     */
    public static final String scheduleOaDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_oa_detail);

    /**
     * 通知公告
     */
    public static final String routerMainNotification = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_notification);

    /**
     * 消息列表
     */
    public static final String routerMessageListActivity = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_message_list_activity);

    /**
     * 通知公告详情
     */
    public static final String routerMainNotificationDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_notification_detail);


    /**
     * 事件反馈
     */
    public static final String feedbackMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_main);

    /**
     * 事件反馈详情
     */
    public static final String feedbackDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_detail);

    /**
     * 反馈记录
     */
    public static final String feedbackRecord = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_record);

    /**
     * 督导
     */
    public static final String superviseMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_main);


    /**
     * 添加督导
     */
    public static final String superviseAdd = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_add);

    /**
     * 过滤
     */
    public static final String superviseFilter = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_filter);


    /**
     * 结束的
     */
    public static final String superviseFinished = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_finished);


    /**
     * 进行中
     */
    public static final String superviseComing = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_coming);

    /**
     * 评价
     */
    public static final String superviseEvaluate = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_evaluate);


    /**
     * 我的督导
     */
    public static final String superviseMine = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_mine);

    /**
     * 搜索
     */
    public static final String superviseSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_search);

    /**
     * 编辑督导
     */
    public static final String superviseEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_edit);

    /**
     * 成绩录入
     */
    public static final String scoreMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_main);

    /**
     * 成绩录入学生列表
     */
    public static final String scoreStudentList = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_list);
    /**
     * 成绩录入学生搜索
     */
    public static final String scoreStudentSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_search);
    /**
     * 学生成绩录入
     */
    public static final String scoreStudentScore = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_score);

    /**
     * 报销管理
     */
    public static final String reimburseMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_main);

    /**
     * 报销管理列表
     */
    public static final String reimburseList = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_list);
    /**
     * 报销详情
     */
    public static final String reimburseDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_detail);

    /**
     * 绩效
     */
    public static final String reimburseAchievement = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_achievement);

    /*
     * 报销管理2.0
     */
    public static final String reimburseV2Main = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_main);
    /**
     * reimburseV2List and the following reimburseV2Detail fall under the 报销管理2.0 note above
     * reimburseV2Main. That note is a plain block comment, not Javadoc, so documentation tools
     * attach it to none of the three. Each reads its own key with a v2 segment, separate from the
     * reimburseList and reimburseDetail keys, so both sets of routes exist side by side.
     */
    public static final String reimburseV2List = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_list);
    /**
     * The value comes from a method call rather than a literal, so it is not a compile-time
     * constant. It cannot serve as a switch case label or an annotation attribute, and comparing a
     * route string against it by content needs equals, not ==.
     */
    public static final String reimburseV2Detail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_detail);


    /**
     * 校园风光
     */
    public static final String schoolScenery = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_scenery);

    /**
     * 学校概况
     */
    public static final String schoolSituation = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_situation);

    /**
     * 校园地图
     */
    public static final String schoolMap = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_map);

    /**
     * 【安全检查】详情
     */
    public static final String inspectionDetail = BaselibarayApplication.getApplication().getString(R.string.inspection_detail);

    /**
     * 【安全检查】添加记录
     */
    public static final String inspectionAddRecord = BaselibarayApplication.getApplication().getString(R.string.inspection_add_record);

    /**
     * 【安全检查】排名
     */
    public static final String inspectionRankList = BaselibarayApplication.getApplication().getString(R.string.inspection_rank_list);

    /**
     * 【安全检查】记录
     */
    public static final String inspectionRecord = BaselibarayApplication.getApplication().getString(R.string.inspection_record);


    /**
     * oaIssueMain opens a group of five routes, ending with oaIssuePush, that carry no Javadoc.
     * All their keys share the mobile_campus_oa_issue_ prefix, and the last word of each field
     * name matches the last part of its key: main, apply, detail, notification, push. A new route
     * added to this group would follow the same pattern.
     */
    public static final String oaIssueMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_main);

    /**
     * Renaming this constant changes only the Java references. The route text itself lives in the
     * resource mobile_campus_oa_issue_apply, so changing the route value means editing that
     * resource, not this class.
     */
    public static final String oaIssueApply = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_apply);

    /**
     * Initializers run in declaration order, but no field reads another field. Reordering
     * declarations therefore changes no value. Only the first access to the class, which runs
     * every initializer at once, depends on the application object being ready.
     */
    public static final String oaIssueDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_detail);

    /**
     * The key is referenced as a field of R.string. A resource that does not exist therefore shows
     * up as a compile error here, not as a failure at run time.
     */
    public static final String oaIssueNotification = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_notification);

    /**
     * Closes the oa issue group. The phone login and profile constants that follow form another
     * block without Javadoc.
     */
    public static final String oaIssuePush = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_push);


    /**
     * phoneLogin and phoneLoginWithChangeDevice read two different keys, the second adding
     * with_change_device. The two routes can therefore point to different targets, and callers
     * pick one by choosing the field.
     */
    public static final String phoneLogin = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_phone_login);
    /**
     * Like phoneLogin, this value is read only once, during class initialization. Code that needs
     * a value taken after a later resource or configuration change must call getString itself
     * rather than read this field.
     */
    public static final String phoneLoginWithChangeDevice = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_phone_login_with_change_device);
    /**
     * changeNickname and changeQqAndWechat are public and final but hold values computed at run
     * time. Their text is not inlined into calling classes at compile time; each caller reads the
     * field when it runs.
     */
    public static final String changeNickname = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_change_nickname);
    /**
     * Last field of the class. A new route follows the same shape: add a string resource to the R
     * class imported here, then add a static final field that reads it through
     * getApplication().getString.
     */
    public static final String changeQqAndWechat = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_change_qq_and_wechat);
}
