/*
 * Shows one resume, whose id comes from the launching intent, and offers employer actions on it
 * through a context menu. onCreate checks the id, builds the dialogs, API clients and position
 * store, wires the views in initViews and starts a ResumeInfoTask. fillBasicAndShow and
 * fillSectionLayout copy resumeInfo into the sections and hide any section with no data. The
 * context menu, opened from the right title button or the MENU key, leads to favoriting, inviting
 * to interview, sending an SMS, marking a send failure or downloading contacts. favorMode,
 * contactVisible and the itemList shared by both adapters are the state those steps pass between
 * them.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.PositionAdapter;
import cn.belbevia.comJob.adapter.SelectablePositionAdapter;
import cn.belbevia.comJob.api.CompanyApi;
import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.model.AddedItemInfo;
import cn.belbevia.comJob.model.BasicInfo;
import cn.belbevia.comJob.model.CertificateInfo;
import cn.belbevia.comJob.model.CompanyInfo;
import cn.belbevia.comJob.model.ContactInfo;
import cn.belbevia.comJob.model.EducationInfo;
import cn.belbevia.comJob.model.HopeJobInfo;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.model.ResumeInfo;
import cn.belbevia.comJob.model.SkillInfo;
import cn.belbevia.comJob.model.TrainInfo;
import cn.belbevia.comJob.model.WorkInfo;
import cn.belbevia.comJob.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 查看简历详情
 */
public class ResumeShowActivity extends Activity implements AbsListView.OnScrollListener {
    /**
     * Left title-bar button; onCreate sends its clicks to the shared clickListener.
     */
    private Button leftButton;
    /**
     * Destination chosen by sendMessage from mobilePhone or contactPhone; sendInviteMessage uses
     * it as the SMS recipient or passes it as the "mobile" extra.
     */
    private String contactNumber;
    ScrollView scrollView;
    /**
     * Section header buttons, all routed to clickListener in initViews; rightButton is also the
     * anchor view for the context menu.
     */
    Button rightButton, downloadButton, basicButton, aboutMeButton,
            hopeJobButton, skillButton, educationButton, trainButton,
            workButton, certificateButton, addedButton;

    // 各简历段落中是否展开的标志
    boolean[] sectionExpanded = new boolean[10];

    // 联系方式段落按钮
    Button contactButton;

    // 将显示到界面的简历信息包含在具体段落内
    LinearLayout basicLayout;

    /**
     * Outer section containers, set to GONE when the resume has no data for that section.
     */
    LinearLayout aboutMeLayout, hopeJobLayout, educationLayout, trainLayout,
            workLayout, skillLayout, certificateLayout, addedLayout;
    /**
     * Inner containers that receive one inflated row per list entry, with a separator view between
     * rows.
     */
    LinearLayout hopeJobContentLayout, educationContentLayout, trainContentLayout,
            workContentLayout, skillContentLayout, certificateContentLayout, addedContentLayout;
    TextView aboutMeText;
    /**
     * contactShowLayout holds the contact fields and contactDownloadSection the download prompt;
     * fillSectionLayout swaps them once contact info is present.
     */
    LinearLayout contactLayout, contactShowLayout, contactDownloadSection;
    ImageButton photoButton;
    /**
     * Photo reference from the basic info; a non-empty value triggers the placeholder image and
     * the download rules in fillBasicAndShow.
     */
    String userPhoto;

    /**
     * API clients are created in onCreate only when the resume id is valid.
     */
    JobApi jobApi;
    ResumeApi resumeApi;
    CompanyApi companyApi;

    /**
     * Progress dialogs, also created only for a valid resume id.
     */
    ProgressDialog requestDialog;
    ProgressDialog downloadDialog;
    ProgressDialog submitDialog;
    ProgressBar basicLoading;

    /**
     * myName feeds the invite text, userId the server SMS page; viewFrom set to "Apply" or
     * "Invite" changes the favor action, the invite dialog and the menu chosen.
     */
    String myName, userId, mobilePhone, contactPhone, resumeId, viewFrom;
    ResumeInfo resumeInfo;
    Context context;

    /**
     * Local store of positions used to fill the chooser dialogs; closed in onDestroy when it was
     * created.
     */
    PositionDao positionDao;
    /**
     * One raw list backs both favorAdapter and inviteAdapter, so clearing or filling it changes
     * what both dialogs show.
     */
    List itemList;
    SelectablePositionAdapter favorAdapter;
    PositionAdapter inviteAdapter;
    Spinner inviteSpinner;

    // 用于加载列表条目布局
    LayoutInflater inflater;
    /**
     * Selected position id; "0" matches the id given to the placeholder entry added in favor mode.
     */
    String posId = "0";

    // 定义的那些接口
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Handles every button click on this screen; it receives this activity in the constructor.
     */
    View.OnClickListener clickListener;

    // 是否显示联系方式
    boolean contactVisible = false;

    // 异步任务
    FavorInviteTask favorTask;
    /**
     * Kept in fields so the running favor, invite or download task stays referenced from the
     * activity.
     */
    ContactDownloadTask downloadTask;
    /**
     * Both dialogs are built once in initViews and reshown on each menu action.
     */
    AlertDialog inviteDialog, favorDialog;
    ListView favorListView;

    // 收藏或邀请面试判断
    boolean favorMode;

    // 条目之间的分隔线
    final View newLineView() {
        // Inflated with no parent; the caller adds the separator to a section container.
        return inflater.inflate(R.layout.rs_line, null);
    }

    /**
     * Both listeners are created in the constructor so they already exist when onCreate and
     * initViews attach them to views.
     */
    public ResumeShowActivity() {

        itemClickListener = new ResumeShowPositionClickListener(this);

        clickListener = new ResumeShowClickListener(this);
    }

    /**
     * 初始化弹窗和各段落的控件
     */
    void initViews() {
        // Favor dialog: a list of positions whose confirm button is handled by
        // FavorConfirmListener.
        View favorView = getLayoutInflater().inflate(R.layout.rs_favor_alert, null);
        itemList = new ArrayList<>();
        // Both adapters wrap the same itemList instance, so a notifyDataSetChanged on either
        // reflects the shared contents.
        favorAdapter = new SelectablePositionAdapter(context, itemList);
        inviteAdapter = new PositionAdapter(context, itemList);
        favorListView = (ListView) favorView.findViewById(R.id.listView_rs_favor_alert);
        favorListView.setAdapter(favorAdapter);
        favorDialog = new AlertDialog.Builder(context).setTitle(R.string.resumeShow_favor_title)
                .setView(favorView)
                .setPositiveButton(R.string.resumeShow_favor_submit, new FavorConfirmListener(this))
                .setNegativeButton(R.string.comm_cancle, null).create();

        // Invite dialog: a position spinner plus a message box.
        View inviteView = getLayoutInflater().inflate(R.layout.rs_invite_alert, null);
        inviteSpinner = (Spinner) inviteView.findViewById(R.id.spinner_rs_invite_alert);
        inviteSpinner.setAdapter(inviteAdapter);
        EditText inviteContent = (EditText) inviteView.findViewById(R.id.edit_inviteContent);
        // For resumes opened from an application or invitation, the position selector row is
        // hidden and only the message box remains.
        if (viewFrom.equals("Apply") || viewFrom.equals("Invite")) {
            ((LinearLayout) inviteView.findViewById(R.id.rs_invite_select)).setVisibility(View.GONE);
        }
        inviteDialog = new AlertDialog.Builder(context).setTitle(R.string.resumeShow_invite_title)
                .setView(inviteView)
                .setPositiveButton(R.string.resumeShow_invite_send, new InviteConfirmListener(this, inviteContent))
                .setNegativeButton(R.string.comm_cancle, new InviteCancelListener(this)).create();
        // Lets the right button open the context menu on long press; onKeyDown also opens it for
        // the MENU key.
        registerForContextMenu(rightButton);

        // Section views are looked up here, after setContentView in onCreate, because findViewById
        // needs the inflated layout.
        basicLayout = (LinearLayout) findViewById(R.id.layout_basic);
        aboutMeLayout = (LinearLayout) findViewById(R.id.rs_aboutme);
        aboutMeText = (TextView) findViewById(R.id.txt_rs_aboutMe_txt);
        hopeJobLayout = (LinearLayout) findViewById(R.id.rs_hopejob);
        hopeJobContentLayout = (LinearLayout) findViewById(R.id.layout_hopeJob);
        educationLayout = (LinearLayout) findViewById(R.id.rs_education);
        educationContentLayout = (LinearLayout) findViewById(R.id.layout_rs_education);
        trainLayout = (LinearLayout) findViewById(R.id.rs_train);
        trainContentLayout = (LinearLayout) findViewById(R.id.layout_rs_train);
        workLayout = (LinearLayout) findViewById(R.id.rs_work);
        workContentLayout = (LinearLayout) findViewById(R.id.layout_rs_work);
        skillLayout = (LinearLayout) findViewById(R.id.rs_skill);
        skillContentLayout = (LinearLayout) findViewById(R.id.layout_skill);
        certificateLayout = (LinearLayout) findViewById(R.id.rs_certificate);
        certificateContentLayout = (LinearLayout) findViewById(R.id.layout_rs_certificate);
        addedLayout = (LinearLayout) findViewById(R.id.rs_added);
        addedContentLayout = (LinearLayout) findViewById(R.id.layout_rs_added);
        contactLayout = (LinearLayout) findViewById(R.id.layout_contact);
        contactDownloadSection = (LinearLayout) findViewById(R.id.rs_contact_downLoad);
        contactShowLayout = (LinearLayout) findViewById(R.id.layout_contact_show);

        basicButton = (Button) findViewById(R.id.but_rs_basic);
        hopeJobButton = (Button) findViewById(R.id.but_rs_hopeJob);
        aboutMeButton = (Button) findViewById(R.id.but_rs_aboutMe);
        educationButton = (Button) findViewById(R.id.but_rs_education);
        trainButton = (Button) findViewById(R.id.but_rs_train);
        workButton = (Button) findViewById(R.id.but_rs_work);
        skillButton = (Button) findViewById(R.id.but_rs_skill);
        certificateButton = (Button) findViewById(R.id.but_rs_certificate);
        addedButton = (Button) findViewById(R.id.but_rs_added);
        contactButton = (Button) findViewById(R.id.but_rs_contact);
        downloadButton = (Button) findViewById(R.id.but_rs_downLoad);
        photoButton = (ImageButton) findViewById(R.id.rs_basic_photo);

        // All section buttons, including download and the right title button, share one listener
        // that tells them apart.
        basicButton.setOnClickListener(clickListener);
        hopeJobButton.setOnClickListener(clickListener);
        aboutMeButton.setOnClickListener(clickListener);
        educationButton.setOnClickListener(clickListener);
        trainButton.setOnClickListener(clickListener);
        workButton.setOnClickListener(clickListener);
        skillButton.setOnClickListener(clickListener);
        certificateButton.setOnClickListener(clickListener);
        addedButton.setOnClickListener(clickListener);
        contactButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        // 默认所有段落展开
        int length = sectionExpanded.length;
        // Marks all ten sections as expanded before any content is filled.
        for (int i = 0; i < length; i++) {
            sectionExpanded[i] = true;
        }
    }

    /**
     * 将简历基本信息显示到界面
     */
    void fillBasicAndShow() {
        // Does nothing when the resume has no basic info; the basic fields then keep their layout
        // defaults.
        BasicInfo basicInfo = resumeInfo.getBasicInfo();
        if (basicInfo != null) {
            userId = basicInfo.getUserId();
            userPhoto = basicInfo.getUserPhoto();
            // An empty photo reference skips all photo handling and leaves the button as laid out.
            if (userPhoto.length() > 0) {
                photoButton.setImageResource(R.drawable.bg);
                // The download preference is read only when the login and network check passes;
                // otherwise the placeholder image stays.
                if (CommonUi.checkLoginAndNetwork(context)) {
                    // "1" 总是下载照片，"0" 视网络情况下载，其他则点击后下载
                    String downloadPhoto = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("set_downloadPhoto", "1");
                    // Example with "set_downloadPhoto": "1" always downloads; "0" downloads on
                    // Wi-Fi and otherwise shows the tap-to-download image; any other value, such
                    // as "2", always waits for a tap.
                    if (!downloadPhoto.equals("1")
                            && (!downloadPhoto.equals("0") || !CommonUtils.isWifiConnected(context))) {
                        photoButton.setImageResource(R.drawable.photo_download);
                        // The tap on the placeholder is then handled by clickListener.
                        photoButton.setOnClickListener(clickListener);
                    } else {
                        // Downloads the photo right away when the preference allows it.
                        new PhotoDownloadTask(this).execute();
                    }
                }
            }
            // Kept in a field because sendInviteMessage puts it at the start of the SMS text.
            myName = basicInfo.getMyName();
            ((TextView) findViewById(R.id.rs_basic_userName)).setText(myName);
            ((TextView) findViewById(R.id.rs_basic_sex)).setText(basicInfo.getSexCN());
            ((TextView) findViewById(R.id.rs_basic_marital)).setText(basicInfo.getMaritalName());
            ((TextView) findViewById(R.id.rs_basic_nation)).setText(basicInfo.getNationName());
            ((TextView) findViewById(R.id.rs_basic_degree)).setText(basicInfo.getDegreeName());
            ((TextView) findViewById(R.id.rs_basic_height)).setText(basicInfo.getHeight());
            ((TextView) findViewById(R.id.rs_basic_hometown)).setText(basicInfo.getHometown());
            ((TextView) findViewById(R.id.rs_basic_cardnumber)).setText(basicInfo.getCardNumShort());
            ((TextView) findViewById(R.id.rs_basic_birthday)).setText(basicInfo.getBirthdayName());
            ((TextView) findViewById(R.id.rs_basic_workyear)).setText(basicInfo.getWorkExperience());
            ((TextView) findViewById(R.id.rs_basic_location)).setText(basicInfo.getLocation());
            ((TextView) findViewById(R.id.rs_basic_address)).setText(basicInfo.getAddress());
            ((TextView) findViewById(R.id.rs_basic_myUserId)).setText(basicInfo.getUserId());
            ((TextView) findViewById(R.id.rs_basic_hitCount)).setText(basicInfo.getHitCount());
            ((TextView) findViewById(R.id.rs_basic_update)).setText(basicInfo.getUpdate());
            // An empty self-evaluation hides the whole about-me section rather than showing a
            // blank block.
            if (basicInfo.getEvaluationHtml().length() == 0) {
                aboutMeLayout.setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.txt_rs_aboutMe_txt)).setText(basicInfo.getEvaluationHtml());
            }
        }

    }

    /**
     * 将简历各段落显示到界面
     */
    void fillSectionLayout() {
        // Each single-object section is filled when present and hidden when null; each list
        // section is hidden when empty.
        HopeJobInfo hopeJobInfo = resumeInfo.getHopeJobInfo();
        if (hopeJobInfo != null) {
            ((TextView) findViewById(R.id.rs_hopeJob_latelyWork)).setText(hopeJobInfo.getLatelyWork());
            ((TextView) findViewById(R.id.rs_hopeJob_jobFunction)).setText(hopeJobInfo.getJobFunctionName());
            ((TextView) findViewById(R.id.rs_hopeJob_jobIndustry)).setText(hopeJobInfo.getJobIndustryName());
            ((TextView) findViewById(R.id.rs_hopeJob_jobLocation)).setText(hopeJobInfo.getJobLocationName());
            ((TextView) findViewById(R.id.rs_hopeJob_jobType)).setText(hopeJobInfo.getJobTypeName());
            ((TextView) findViewById(R.id.rs_hopeJob_salary)).setText(hopeJobInfo.getSalaryName());
            ((TextView) findViewById(R.id.rs_hopeJob_treatment)).setText(hopeJobInfo.getTreatment());
        } else {
            hopeJobLayout.setVisibility(View.GONE);
        }

        List educationList = resumeInfo.getEducationList();
        // A null list is counted as zero entries, so it hides the section the same way an empty
        // list does.
        int educationCount = educationList != null ? educationList.size() : 0;
        if (educationCount > 0) {
            for (int i = 0; i < educationCount; i++) {
                View view = inflater.inflate(R.layout.lv_education, null);
                TextView dateText = (TextView) view.findViewById(R.id.rs_education_date);
                TextView degreeText = (TextView) view.findViewById(R.id.rs_education_degree);
                TextView schoolText = (TextView) view.findViewById(R.id.rs_education_school);
                TextView specialityText = (TextView) view.findViewById(R.id.rs_education_speciality);
                EducationInfo info = (EducationInfo) educationList.get(i);
                // Date ranges are shown as "begin~end", built from the two formatted date names.
                dateText.setText(info.getBeginDateName() + "~" + info.getEndDateName());
                degreeText.setText(info.getDegreeName());
                schoolText.setText(info.getSchool());
                specialityText.setText(info.getSpeciality());
                educationContentLayout.addView(view);
                // A separator follows every row but the last; with three entries the container
                // gets row, line, row, line, row.
                if (educationCount > 1 && i < educationCount - 1) {
                    educationContentLayout.addView(newLineView());
                }
            }
        } else {
            // No education entries, so the whole section is hidden.
            educationLayout.setVisibility(View.GONE);
        }

        List trainList = resumeInfo.getTrainList();
        int trainCount = trainList != null ? trainList.size() : 0;
        if (trainCount > 0) {
            // Training rows follow the same row and separator pattern as education, with course,
            // organization and intro text.
            for (int i = 0; i < trainCount; i++) {
                View view = inflater.inflate(R.layout.lv_train, null);
                TextView dateText = (TextView) view.findViewById(R.id.rs_train_date);
                TextView courseText = (TextView) view.findViewById(R.id.rs_train_course);
                TextView organizationText = (TextView) view.findViewById(R.id.rs_train_organization);
                TextView introText = (TextView) view.findViewById(R.id.rs_train_trainIntro);
                TrainInfo info = (TrainInfo) trainList.get(i);
                dateText.setText(info.getBeginDateName() + "~" + info.getEndDateName());
                courseText.setText(info.getCourse());
                organizationText.setText(info.getOrganization());
                introText.setText(info.getTrainIntroHtml());
                trainContentLayout.addView(view);
                if (trainCount > 1 && i < trainCount - 1) {
                    trainContentLayout.addView(newLineView());
                }
            }
        } else {
            trainLayout.setVisibility(View.GONE);
        }

        List workList = resumeInfo.getWorkList();
        int workCount = workList != null ? workList.size() : 0;
        if (workCount > 0) {
            // Work rows add both the company intro and the work intro text.
            for (int i = 0; i < workCount; i++) {
                WorkInfo info = (WorkInfo) workList.get(i);
                View view = inflater.inflate(R.layout.lv_work, null);
                TextView dateText = (TextView) view.findViewById(R.id.rs_work_date);
                TextView companyNameText = (TextView) view.findViewById(R.id.rs_work_companyName);
                TextView workNameText = (TextView) view.findViewById(R.id.rs_work_workName);
                TextView companyIntroText = (TextView) view.findViewById(R.id.rs_work_companyIntro);
                TextView workIntroText = (TextView) view.findViewById(R.id.rs_work_workIntro);
                dateText.setText(info.getBeginDateName() + "~" + info.getEndDateName());
                companyNameText.setText(info.getCompanyName());
                workNameText.setText(info.getWorkName());
                companyIntroText.setText(info.getCompanyIntroHtml());
                workIntroText.setText(info.getWorkIntroHtml());
                workContentLayout.addView(view);
                if (workCount > 1 && i < workCount - 1) {
                    workContentLayout.addView(newLineView());
                }
            }
        } else {
            workLayout.setVisibility(View.GONE);
        }

        // Skill info fills fixed text views, so unlike the list sections nothing is inflated.
        SkillInfo skillInfo = resumeInfo.getSkillInfo();
        if (skillInfo != null) {
            ((TextView) findViewById(R.id.rs_skill_careerName)).setText(skillInfo.getCareerName());
            ((TextView) findViewById(R.id.rs_skill_careerSkillName)).setText(skillInfo.getCareerSkillHtml());
            ((TextView) findViewById(R.id.rs_skill_computerLevel)).setText(skillInfo.getComputerLevel());
            ((TextView) findViewById(R.id.rs_skill_computerLevelHtml)).setText(skillInfo.getComputerSkillHtml());
            ((TextView) findViewById(R.id.rs_skill_english)).setText(skillInfo.getEnglishLevelName());
            ((TextView) findViewById(R.id.rs_skill_language)).setText(skillInfo.getLanguageName());
        } else {
            skillLayout.setVisibility(View.GONE);
        }

        List certificateList = resumeInfo.getCertificateList();
        int certificateCount = certificateList != null ? certificateList.size() : 0;
        if (certificateCount > 0) {
            // Certificate rows show only the award date and the certificate name.
            for (int i = 0; i < certificateCount; i++) {
                View view = inflater.inflate(R.layout.lv_certificate, null);
                TextView dateText = (TextView) view.findViewById(R.id.rs_certificate_date);
                TextView nameText = (TextView) view.findViewById(R.id.rs_certificate_name);
                CertificateInfo info = (CertificateInfo) certificateList.get(i);
                dateText.setText(info.getAwardDateName());
                nameText.setText(info.getCertificateName());
                certificateContentLayout.addView(view);
                if (certificateCount > 1 && i < certificateCount - 1) {
                    certificateContentLayout.addView(newLineView());
                }
            }
        } else {
            certificateLayout.setVisibility(View.GONE);
        }

        List addedItemList = resumeInfo.getAddedItemList();
        int addedCount = addedItemList != null ? addedItemList.size() : 0;
        if (addedCount > 0) {
            // Extra items show a name and free content per row.
            for (int i = 0; i < addedCount; i++) {
                View view = inflater.inflate(R.layout.lv_added, null);
                TextView contentText = (TextView) view.findViewById(R.id.rs_added_content);
                TextView nameText = (TextView) view.findViewById(R.id.rs_added_name);
                AddedItemInfo info = (AddedItemInfo) addedItemList.get(i);
                contentText.setText(info.getAddedContent());
                nameText.setText(info.getItemName());
                addedContentLayout.addView(view);
                if (addedCount > 1 && i < addedCount - 1) {
                    addedContentLayout.addView(newLineView());
                }
            }
        } else {
            addedLayout.setVisibility(View.GONE);
        }

        // With contact info present, the fields are shown and the download prompt is hidden;
        // without it, both layouts keep their XML visibility and the phone fields stay null.
        ContactInfo contactInfo = resumeInfo.getContactInfo();
        if (contactInfo != null) {
            // Both numbers are stored for sendMessage, which prefers the mobile number.
            mobilePhone = contactInfo.getMobilePhone();
            contactPhone = contactInfo.getContactPhone();
            ((TextView) findViewById(R.id.rs_contact_email)).setText(contactInfo.getEmail());
            ((TextView) findViewById(R.id.rs_contact_mobile)).setText(mobilePhone);
            ((TextView) findViewById(R.id.rs_contact_phone)).setText(contactPhone);
            ((TextView) findViewById(R.id.rs_contact_homePage)).setText(contactInfo.getHomepage());
            ((TextView) findViewById(R.id.rs_contact_imNumber)).setText(contactInfo.getIMNumber());
            ((TextView) findViewById(R.id.rs_contact_zipcode)).setText(contactInfo.getZipCode());
            contactShowLayout.setVisibility(View.VISIBLE);
            contactDownloadSection.setVisibility(View.GONE);
            // Setting this makes the next context menu use the common menu instead of the public
            // one.
            contactVisible = true;
        }
    }

    /**
     * 联系方式已显示：菜单切换为可发短信的通用菜单
     */
    void showContactNumber() {
        // Only the flag changes; the new menu takes effect when onCreateContextMenu next runs.
        contactVisible = true;
    }

    /**
     * 查找可用数据内容，发起请求或显示弹窗选择
     */
    private void showChooserDialog() {
        // Stored positions are appended after whatever itemList already holds, which in favor mode
        // is the placeholder entry; with none stored, a PositionListTask loads them instead of
        // showing a dialog.
        List list = positionDao.getPositions();
        if (list != null && list.size() > 0) {
            itemList.addAll(list);
            // favorMode, set by the menu handler before this call, decides which dialog and
            // adapter are refreshed.
            if (favorMode) {
                favorAdapter.notifyDataSetChanged();
                favorDialog.show();
            } else {
                inviteAdapter.notifyDataSetChanged();
                inviteDialog.show();
            }
        } else {
            // 若无，则加载数据
            new PositionListTask(this).execute();
        }
    }

    /**
     * 发送信息
     */
    private void sendMessage(boolean useApi) {
        // 寻找有效号码
        String mobile = "";
        // Takes the mobile number when it is a valid phone number, otherwise the contact phone; if
        // neither passes, the empty string leads to the toast below.
        if (CommonUtils.isPhoneNumber(mobilePhone)) {
            mobile = mobilePhone;
        } else {
            if (CommonUtils.isPhoneNumber(contactPhone)) {
                mobile = contactPhone;
            }
        }
        if (mobile.length() == 0) {
            CommonUi.showToast(context,
                    R.string.resumeShow_invalidMobile);
        } else {
            // Stored before the company lookup so a later send, from here or after
            // CompanyInfoTask, uses this number.
            contactNumber = mobile;
            // Company details are cached in Session; when absent they are fetched by
            // CompanyInfoTask with the useApi flag, otherwise the message is sent at once.
            if (Session.companyInfo == null) {
                if (CommonUi.checkLoginAndNetwork(context)) {
                    new CompanyInfoTask(this).execute(new Boolean[] {useApi});
                }
            } else {
                sendInviteMessage(useApi);
            }
        }
    }

    /**
     * 发送面试邀请短信
     */
    final void sendInviteMessage(boolean useApi) {
        // Expects Session.companyInfo to be set; sendMessage calls this directly only after
        // checking that.
        CompanyInfo company = Session.companyInfo;
        String phone = company.getPhone();
        // The company phone falls back to its mobile number when it is null or blank.
        if (phone == null || phone.trim().length() == 0) {
            phone = company.getMobile();
        }
        // Calendar.MONTH counts from zero, hence the +1: on 5 March the text ends with "3月5日". The
        // date is taken at the moment the message is built.
        Calendar instance = Calendar.getInstance();
        StringBuilder sb = new StringBuilder().append(myName).append("：")
                .append(company.getComName()).append("邀请您面试，地址")
                .append(company.getAddress()).append("，电话").append(phone)
                .append("，时间")
                .append(instance.get(Calendar.MONTH) + 1).append("月")
                .append(instance.get(Calendar.DAY_OF_MONTH)).append("日");
        String msg = sb.toString();

        try {
            // Server path: needs login and network, then opens SendMsgActivity with the text, the
            // resume owner's user id and the chosen number.
            if (useApi) {
                if (CommonUi.checkLoginAndNetwork(context)) {
                    Intent intent = new Intent(context, SendMsgActivity.class);
                    intent.putExtra("msg", msg);
                    intent.putExtra("userId", userId);
                    intent.putExtra("mobile", contactNumber);
                    startActivity(intent);
                }
            } else {
                // Device path: opens the system SMS app on an smsto: URI with the body prefilled
                // through the "sms_body" extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                        .parse("smsto:" + contactNumber));
                intent.putExtra("sms_body", msg);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception while starting either activity, such as no app able to handle the SMS
            // intent, only shows an error toast.
            CommonUi.showToast(context,R.string.comm_sendMsg_error);
        }
    }

    /**
     * Always reports the item as handled, including ids not matched below.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        // Apply and Invite views favor the resume at once; other views reset the shared list to a
        // "select" placeholder with id "0", open the chooser, then attach the item click listener.
        case R.id.menu_resume_fav:
            if (CommonUi.checkLoginAndNetwork(context)) {
                if (viewFrom.equals("Apply") || viewFrom.equals("Invite")) {
                    favorTask = new FavorInviteTask(this);
                    favorTask.execute(new String[] {"favor"});
                } else {
                    favorMode = true;
                    itemList.clear();
                    favorAdapter.notifyDataSetChanged();
                    itemList.add(new PositionInfo(getResources().getString(
                            R.string.comm_select), "0"));
                    showChooserDialog();
                    favorListView.setOnItemClickListener(itemClickListener);
                }
            }
            break;

        // Invite mode clears the shared list without a placeholder before opening the chooser.
        case R.id.menu_resume_invite:
            if (CommonUi.checkLoginAndNetwork(context)) {
                favorMode = false;
                itemList.clear();
                inviteAdapter.notifyDataSetChanged();
                showChooserDialog();
                // Preselects the spinner at favorAdapter's selected position minus one, with
                // animation.
                inviteSpinner.setSelection(favorAdapter.getSelectedPosition() - 1,
                        true);
            }
            break;

        // Device SMS needs neither network nor login, so no check is made here.
        case R.id.menu_resume_sendMsg:

            sendMessage(false);

            break;

        // Only network is checked here; the server path in sendInviteMessage checks login as well.
        case R.id.menu_resume_sendMsg_server:
            if (CommonUi.checkNetwork(context)) {
                sendMessage(true);
            }
            break;

        // Reports a failed send for this resume through FavorInviteTask with the "sendFail"
        // action.
        case R.id.menu_resume_sendFail:
            if (CommonUi.checkLoginAndNetwork(context)) {
                favorTask = new FavorInviteTask(this);
                favorTask.execute(new String[] {"sendFail"});
            }
            break;

        // Starts the contact download, then scrolls to the bottom where the contact section sits:
        // with content 2400 px high in a 1600 px viewport it scrolls to 800; content that fits
        // gives zero or less and no scroll.
        case R.id.menu_resume_download:
            if (CommonUi.checkLoginAndNetwork(context)) {
                downloadTask = new ContactDownloadTask(this);
                downloadTask.execute();
                int distance = ((LinearLayout) findViewById(R.id.layout_resume_show))
                        .getMeasuredHeight()
                        - scrollView.getHeight();
                if (distance > 0) {
                    scrollView.scrollTo(0, distance);
                }
            }
            break;

        }

        return true;
    }

    /**
     * Sets up the screen and starts loading the resume when the intent carries a usable id.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_resume_show);

        // The activity is kept as context for the dialogs, adapters and tasks.
        context = this;

        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.resumeShow_title);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        leftButton = (Button) findViewById(R.id.comm_left);
        rightButton = (Button) findViewById(R.id.comm_right);
        basicLoading = (ProgressBar) findViewById(R.id.rs_basic_loading);

        // 监听返回动作
        leftButton.setOnClickListener(clickListener);
        // The scroll view starts hidden, with only the title bar and loading indicator on screen.
        scrollView.setVisibility(View.GONE);

        inflater = getLayoutInflater();

        // 获取简历id
        Intent intent = getIntent();
        // Both values come from the intent extras set by the screen that opened this one.
        resumeId = intent.getStringExtra("resumeId");
        viewFrom = intent.getStringExtra("viewFrom");
        // A missing, non-numeric or non-positive id only shows a toast. The dialogs, APIs and
        // positionDao then stay null and no load is started.
        if (CommonUtils.parseIntSafe(resumeId) <= 0) {
            CommonUi.showToast(context,R.string.resumeShow_invalid);
        } else {
            requestDialog = CommonUi.createProgressDialog(context,
                    R.string.comm_requestData);
            downloadDialog = CommonUi.createProgressDialog(context,R.string.resumeShow_download);
            submitDialog = CommonUi.createProgressDialog(context,
                    R.string.comm_submitData);
            resumeApi = new ResumeApi();
            jobApi = new JobApi();
            companyApi = new CompanyApi();
            positionDao = new PositionDao(context);
            // Views and dialogs are initialised before ResumeInfoTask starts, so the fill methods
            // have their layouts ready.
            initViews();
            new ResumeInfoTask(this).execute();
        }
    }

    /**
     * Apply views get the invite menu; otherwise contactVisible picks the common menu, with SMS
     * actions, or the public one.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {

        MenuInflater inflater = getMenuInflater();
        menu.setHeaderTitle(R.string.comm_handle);
        if (viewFrom.equals("Apply")) {
            inflater.inflate(R.menu.contextmenu_resume_invite, menu);
        } else {
            if (contactVisible) {
                inflater.inflate(R.menu.contextmenu_resume_comm, menu);
            } else {
                inflater.inflate(R.menu.contextmenu_resume_public, menu);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // positionDao is null when the resume id was invalid, so it is closed only if it was
        // created.
        if (positionDao != null) {
            positionDao.close();
        }
        super.onDestroy();
    }

    /**
     * The hardware MENU key opens the same context menu as a long press on the right button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openContextMenu(rightButton);
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Required by AbsListView.OnScrollListener; this screen does nothing on scroll.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    /**
     * Also required by the interface and left empty.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
