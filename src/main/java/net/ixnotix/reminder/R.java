package net.ixnotix.reminder;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int colorAccent = 0x7f050030;
        public static int colorPrimary = 0x7f050031;
        public static int colorPrimaryDark = 0x7f050032;
        public static int teal_700 = 0x7f0502e8;
        public static int white = 0x7f0502eb;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_activity_badge = 0x7f070079;
        public static int ic_check_done = 0x7f07008e;
        public static int ic_check_todo = 0x7f07008f;
        public static int ic_drag_handle = 0x7f070092;
        public static int ic_launcher_background = 0x7f070094;
        public static int ic_launcher_foreground = 0x7f070095;
        public static int widget_background = 0x7f0700e8;
    }

    public static final class id {
        private id() {}

        public static int btnAddTaskItem = 0x7f080062;
        public static int btnClearActiveFrom = 0x7f080063;
        public static int btnClearActiveTo = 0x7f080064;
        public static int btnDelete = 0x7f080065;
        public static int btnDeleteGroup = 0x7f080066;
        public static int btnEdit = 0x7f080067;
        public static int btnIntervalMinus = 0x7f080068;
        public static int btnIntervalPlus = 0x7f080069;
        public static int btnPickActiveFrom = 0x7f08006a;
        public static int btnPickActiveTo = 0x7f08006b;
        public static int btnPickOneTimeDate = 0x7f08006c;
        public static int btnPickStartDate = 0x7f08006d;
        public static int btnRemoveTask = 0x7f08006e;
        public static int btnReschedule = 0x7f08006f;
        public static int btnSave = 0x7f080070;
        public static int btnSaveActivity = 0x7f080071;
        public static int btnSchedule = 0x7f080072;
        public static int cbTask = 0x7f080078;
        public static int chipFri = 0x7f080083;
        public static int chipGroupMonthDays = 0x7f080084;
        public static int chipGroupNthWeekday = 0x7f080085;
        public static int chipMon = 0x7f080086;
        public static int chipSat = 0x7f080087;
        public static int chipSun = 0x7f080088;
        public static int chipThu = 0x7f080089;
        public static int chipTue = 0x7f08008a;
        public static int chipWed = 0x7f08008b;
        public static int drawer_layout = 0x7f0800c0;
        public static int etActivityName = 0x7f0800ce;
        public static int etTaskItemName = 0x7f0800cf;
        public static int etTaskName = 0x7f0800d0;
        public static int fabAddActivity = 0x7f0800d4;
        public static int fabAddHistory = 0x7f0800d5;
        public static int fabAddTask = 0x7f0800d6;
        public static int ivDragHandle = 0x7f080105;
        public static int layoutActiveDateRange = 0x7f08010a;
        public static int layoutDayOfMonth = 0x7f08010b;
        public static int layoutMonthlyDays = 0x7f08010c;
        public static int layoutNthWeekday = 0x7f08010d;
        public static int layoutOneTimeDate = 0x7f08010e;
        public static int layoutStartDate = 0x7f08010f;
        public static int layoutTaskList = 0x7f080110;
        public static int layoutWeeklyDays = 0x7f080111;
        public static int nav_about = 0x7f080156;
        public static int nav_activities = 0x7f080157;
        public static int nav_edit_tasks = 0x7f080158;
        public static int nav_help = 0x7f080159;
        public static int nav_history = 0x7f08015a;
        public static int nav_view = 0x7f08015b;
        public static int progressBar = 0x7f080184;
        public static int rbMonthly = 0x7f080189;
        public static int rbMonthlyDayOfMonth = 0x7f08018a;
        public static int rbMonthlyNthWeekday = 0x7f08018b;
        public static int rbOneTime = 0x7f08018c;
        public static int rbWeekly = 0x7f08018d;
        public static int recyclerView = 0x7f08018f;
        public static int rgMonthlyMode = 0x7f080192;
        public static int rgRecurrenceType = 0x7f080193;
        public static int tabLayout = 0x7f0801e5;
        public static int tilActivityName = 0x7f080204;
        public static int tilTaskName = 0x7f080205;
        public static int toolbar = 0x7f08020b;
        public static int tvActivityBadge = 0x7f080217;
        public static int tvActivityGroupName = 0x7f080218;
        public static int tvActivityGroupSchedule = 0x7f080219;
        public static int tvActivityGroupTaskCount = 0x7f08021a;
        public static int tvActivityName = 0x7f08021b;
        public static int tvDate = 0x7f08021c;
        public static int tvDaySchedule = 0x7f08021d;
        public static int tvEmptyHistory = 0x7f08021e;
        public static int tvInterval = 0x7f08021f;
        public static int tvNoActivities = 0x7f080220;
        public static int tvNoTasks = 0x7f080221;
        public static int tvProgress = 0x7f080222;
        public static int tvScore = 0x7f080223;
        public static int tvTaskCount = 0x7f080224;
        public static int tvTaskName = 0x7f080225;
        public static int tvTaskPreview = 0x7f080226;
        public static int webView = 0x7f080235;
        public static int widget_empty_text = 0x7f080237;
        public static int widget_img_done = 0x7f080238;
        public static int widget_img_todo = 0x7f080239;
        public static int widget_list = 0x7f08023a;
        public static int widget_task_row = 0x7f08023b;
        public static int widget_title = 0x7f08023c;
        public static int widget_tv_activity_name = 0x7f08023d;
        public static int widget_tv_task_name = 0x7f08023e;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about = 0x7f0b001c;
        public static int activity_activities = 0x7f0b001d;
        public static int activity_add_activity = 0x7f0b001e;
        public static int activity_add_task = 0x7f0b001f;
        public static int activity_edit_history = 0x7f0b0020;
        public static int activity_edit_tasks = 0x7f0b0021;
        public static int activity_help = 0x7f0b0022;
        public static int activity_history = 0x7f0b0023;
        public static int activity_main = 0x7f0b0024;
        public static int item_activity = 0x7f0b0035;
        public static int item_activity_task_edit = 0x7f0b0036;
        public static int item_edit_activity_group = 0x7f0b0037;
        public static int item_edit_task = 0x7f0b0038;
        public static int item_history_day = 0x7f0b0039;
        public static int item_history_task = 0x7f0b003a;
        public static int item_task = 0x7f0b003b;
        public static int layout_icon_preview = 0x7f0b003c;
        public static int widget_reminder = 0x7f0b007a;
        public static int widget_task_item = 0x7f0b007b;
    }

    public static final class menu {
        private menu() {}

        public static int drawer_menu = 0x7f0d0000;
        public static int menu_main = 0x7f0d0001;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
    }

    public static final class plurals {
        private plurals() {}

        public static int task_count = 0x7f0f0001;
    }

    public static final class string {
        private string() {}

        public static int about_app_description = 0x7f10001b;
        public static int about_privacy_policy = 0x7f10001c;
        public static int about_version_label = 0x7f10001d;
        public static int action_edit_tasks = 0x7f10001e;
        public static int action_history = 0x7f10001f;
        public static int active_dates_label = 0x7f100020;
        public static int active_from_label = 0x7f100021;
        public static int active_from_pick = 0x7f100022;
        public static int active_from_title = 0x7f100023;
        public static int active_to_label = 0x7f100024;
        public static int active_to_pick = 0x7f100025;
        public static int active_to_title = 0x7f100026;
        public static int activity_badge_label = 0x7f100027;
        public static int activity_name_hint = 0x7f100028;
        public static int activity_saved = 0x7f100029;
        public static int activity_scheduled = 0x7f10002a;
        public static int activity_scheduled_monthly = 0x7f10002b;
        public static int activity_scheduled_weekly = 0x7f10002c;
        public static int activity_task_name_hint = 0x7f10002d;
        public static int activity_tasks_label = 0x7f10002e;
        public static int activity_updated = 0x7f10002f;
        public static int add_activity = 0x7f100030;
        public static int add_activity_task = 0x7f100031;
        public static int add_history_entry = 0x7f100032;
        public static int add_task = 0x7f100033;
        public static int add_task_or_activity = 0x7f100034;
        public static int app_name = 0x7f100036;
        public static int clear_date = 0x7f100048;
        public static int close_drawer = 0x7f10004a;
        public static int day_31_last = 0x7f10004b;
        public static int days_of_month_label = 0x7f10004c;
        public static int days_of_week_label = 0x7f10004d;
        public static int delete_activity = 0x7f10004e;
        public static int delete_activity_confirm = 0x7f10004f;
        public static int delete_activity_recurrence_confirm = 0x7f100050;
        public static int delete_activity_recurrence_title = 0x7f100051;
        public static int delete_activity_title = 0x7f100052;
        public static int delete_task = 0x7f100053;
        public static int delete_task_confirm = 0x7f100054;
        public static int drag_handle = 0x7f100055;
        public static int edit_activity = 0x7f100056;
        public static int edit_history = 0x7f100057;
        public static int edit_task = 0x7f100058;
        public static int edit_tasks = 0x7f100059;
        public static int error_empty_activity_name = 0x7f10005b;
        public static int error_empty_task = 0x7f10005c;
        public static int error_no_activity_tasks = 0x7f10005e;
        public static int error_no_days = 0x7f10005f;
        public static int error_no_one_time_date = 0x7f100060;
        public static int history = 0x7f100065;
        public static int interval_every_n_weeks = 0x7f100067;
        public static int interval_every_week = 0x7f100068;
        public static int monthly_mode_day_of_month = 0x7f10008f;
        public static int monthly_mode_nth_weekday = 0x7f100090;
        public static int monthly_task_label = 0x7f100091;
        public static int nav_about = 0x7f1000d0;
        public static int nav_activities = 0x7f1000d1;
        public static int nav_help = 0x7f1000d2;
        public static int new_task = 0x7f1000d3;
        public static int no_activities_yet = 0x7f1000d4;
        public static int no_edit_tasks_yet = 0x7f1000d5;
        public static int no_history_yet = 0x7f1000d6;
        public static int no_tasks_yet = 0x7f1000d7;
        public static int nth_weekday_label = 0x7f1000d8;
        public static int one_time_date_label = 0x7f1000d9;
        public static int one_time_date_pick = 0x7f1000da;
        public static int one_time_date_title = 0x7f1000db;
        public static int one_time_task_label = 0x7f1000dc;
        public static int open_drawer = 0x7f1000dd;
        public static int pick_date_title = 0x7f1000e3;
        public static int privacy_policy_url = 0x7f1000e4;
        public static int progress_label = 0x7f1000e5;
        public static int recurrence_type_label = 0x7f1000e6;
        public static int remove_task_item = 0x7f1000e7;
        public static int repeat_interval_label = 0x7f1000e8;
        public static int reschedule_activity = 0x7f1000e9;
        public static int reschedule_activity_title = 0x7f1000ea;
        public static int save_activity = 0x7f1000eb;
        public static int save_changes = 0x7f1000ec;
        public static int save_task = 0x7f1000ed;
        public static int sched_error_bad_day = 0x7f1000ee;
        public static int sched_error_no_days = 0x7f1000ef;
        public static int sched_month_day_hint = 0x7f1000f0;
        public static int sched_monthly = 0x7f1000f1;
        public static int sched_once = 0x7f1000f2;
        public static int sched_pick_days = 0x7f1000f3;
        public static int sched_pick_month_day = 0x7f1000f4;
        public static int sched_weekly = 0x7f1000f5;
        public static int schedule_activity = 0x7f1000f6;
        public static int schedule_activity_option = 0x7f1000f7;
        public static int schedule_activity_pick_date = 0x7f1000f8;
        public static int start_week_label = 0x7f1000ff;
        public static int start_week_pick = 0x7f100100;
        public static int start_week_title = 0x7f100101;
        public static int tab_ad_hoc = 0x7f100103;
        public static int tab_monthly = 0x7f100104;
        public static int tab_weekly = 0x7f100105;
        public static int task_added = 0x7f100106;
        public static int task_name_hint = 0x7f100107;
        public static int task_updated = 0x7f100108;
        public static int weekly_task_label = 0x7f100109;
        public static int widget_no_tasks = 0x7f10010a;
        public static int widget_title = 0x7f10010b;
    }

    public static final class style {
        private style() {}

        public static int Theme_Reminder = 0x7f110268;
    }

    public static final class xml {
        private xml() {}

        public static int reminder_widget_info = 0x7f130000;
    }
}
