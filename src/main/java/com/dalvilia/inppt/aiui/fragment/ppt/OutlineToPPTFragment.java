/*
 * Lets a user type, paste or load a sample outline, choose a numbered or a '#'-heading format, and
 * choose an outline with or without body text, then sends the trimmed outline to
 * PPTOutlineStreamActivity. onInitData underlines the two link-style labels and wires every click
 * listener. onLazyLoad prefills the editor from the fragment arguments and installs the
 * 10000-character cap, the counter and the scroll handling. numberedFormat and hasContent[0] are
 * written only by the option listeners and read by the sample loader and submitOutline, so
 * together they decide which sample appears and what is checked and sent.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.OutlineToPPTBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.HowToUseCustomOutlineActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

/**
 * Every view comes from getBinding() at event time; no listener keeps its own reference to a view.
 */
public class OutlineToPPTFragment extends BaseLazyFragment<OutlineToPPTBinding> {

    /**
     * True means the numbered format, the same state customModeOption sets. False means the '#'
     * heading format, which submitOutline checks further.
     */
    private boolean numberedFormat = true;
    /**
     * Single-slot array holding the with-body-text choice, where index 0 is the only element used.
     * It starts false, only the two content option listeners change it, and it is sent as the
     * HasContent extra.
     */
    boolean[] hasContent = {false};

    /**
     * Each gate returns early with its own prompt and they run in a fixed order: login,
     * membership, empty text, TextValidator, then the heading-mode format. Only text that passes
     * all of them reaches the launch below.
     */
    private void submitOutline() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // Non-members get a two-button dialog instead of a toast. The labels are passed with
        // cancel first, so position 1 is the second button.
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Only position 1 navigates; any other position does nothing in this callback.
                    if (position == 1) {
                        Utils.goVipCenter(requireActivity(), 0);
                        // After goVipCenter is called with 0, the host activity is finished, so
                        // this screen is closed rather than left on the back stack.
                        requireActivity().finish();
                    }
                }
            });
            return;
        }
        // Both this check and the validator work on the trimmed text, so input of only spaces or
        // newlines counts as empty.
        if (getBinding().inputEditText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!TextValidator.isValidText(getBinding().inputEditText.getText().toString().trim())) {
            showToast("请输入正确的文本!");
            return;
        }
        // Heading mode only checks the first character after trimming. "# Title" and "#Title"
        // pass, while "Title\n1 Chapter" gets the format toast. The numbered sample fails here if
        // the mode is switched to headings before submitting, because switching mode leaves the
        // text as it is.
        if(!numberedFormat){
            String text = getBinding().inputEditText.getText().toString().trim();
            if(text.isEmpty() || text.charAt(0) != '#'){
                showToast("大纲格式不正确！");
                return;
            }
        }
        // The trimmed outline, the content choice and the stored model code travel as extras.
        // "10002" is the default argument to SPUtils.get, and the result is cast to String, so a
        // stored value of another type would fail the cast.
        Intent intent = new Intent();
        intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
        intent.putExtra("CustomOutline", getBinding().inputEditText.getText().toString().trim());
        intent.putExtra("HasContent", hasContent[0]);
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
    }

    /**
     * Argument order decides which icon shows as selected: the first gets the selected image and
     * the second the unselected one. Each pair of options stays mutually exclusive only because
     * every listener passes both icons of its pair.
     */
    private void switchSelection(ImageView selectIv, ImageView unselectIv) {
        selectIv.setImageResource(R.mipmap.icon_configure_selected);
        unselectIv.setImageResource(R.mipmap.icon_configure_unselected);
    }

    private void bindListeners() {
        // clearButton empties the Editable in place. Once initInput's watcher is installed, that
        // counts as a change and the counter drops to 0/10000.
        getBinding().howToUseView.setOnClickListener(view -> startActivity(new Intent(requireActivity(), HowToUseCustomOutlineActivity.class)));

        getBinding().clearButton.setOnClickListener(view -> getBinding().inputEditText.getText().clear());

        // Loads one of four fixed samples chosen by the two flags and replaces whatever is in the
        // editor. The samples are numbered or '#'-heading, each with or without a paragraph under
        // every leaf item. For example, numberedFormat false with hasContent[0] true picks the
        // heading sample with paragraphs. The heading samples start with '#', so they pass the
        // format check in submitOutline.
        getBinding().sampleText.setOnClickListener(view -> {
            if(numberedFormat){
                if(hasContent[0]){
                    String example = """
                        生态环境保护倡议
                        1 生态环境现状与挑战
                        1.1 全球气候变化
                        1.1.1 温室气体排放的影响
                        温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。
                        1.1.2 冰川融化的后果
                        全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。
                        1.1.3 生物多样性的丧失
                        气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。
                        
                        1.2 环境污染问题
                        1.2.1 空气污染的危害
                        空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。
                        1.2.2 水资源的污染与短缺
                        工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。
                        1.2.3 土壤退化的影响
                        过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。
                        
                        2 生态保护的重要性
                        2.1 生态系统的服务功能
                        2.1.1 气候调节
                        森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为"地球之肺"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。
                        2.1.2 水资源净化
                        湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。
                        2.1.3 生物多样性维护
                        健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。
                        
                        2.2 人类健康与经济利益
                        2.2.1 健康环境的益处
                        清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。
                        2.2.2 生态旅游的经济价值
                        保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。
                        2.2.3 绿色产业的潜力
                        生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。
                        
                        3 生态保护的具体措施
                        3.1 政策与法规的制定
                        3.1.1 国家环境政策
                        各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了"碳达峰、碳中和"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。
                        3.1.2 地方环保法规
                        地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。
                        
                        3.2 公众参与与教育
                        3.2.1 环保意识的提升
                        通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的"地球一小时"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。
                        3.2.2 社区环保行动
                        鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的"社区环保小组"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。
                        3.2.3 学校环保教育
                        将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的"绿色学校计划"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。
                        
                        3.3 科技创新与应用
                        3.3.1 清洁能源技术
                        发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。
                        3.3.2 污染治理技术
                        研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广"超低排放"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。
                        3.3.3 智能环保设备
                        利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段""";
                    getBinding().inputEditText.setText(example);
                }else {
                    // Same outline as the sample above with the body paragraphs removed. Blank
                    // lines separate the subsections and top-level sections.
                    String example = """
                        生态环境保护倡议
                        1 生态环境现状与挑战
                        1.1 全球气候变化
                        1.1.1 温室气体排放的影响
                        1.1.2 冰川融化的后果
                        1.1.3 生物多样性的丧失
                        
                        1.2 环境污染问题
                        1.2.1 空气污染的危害
                        1.2.2 水资源的污染与短缺
                        1.2.3 土壤退化的影响
                        
                        2 生态保护的重要性
                        2.1 生态系统的服务功能
                        2.1.1 气候调节
                        2.1.2 水资源净化
                        2.1.3 生物多样性维护
                        
                        2.2 人类健康与经济利益
                        2.2.1 健康环境的益处
                        2.2.2 生态旅游的经济价值
                        2.2.3 绿色产业的潜力
                        
                        3 生态保护的具体措施
                        3.1 政策与法规的制定
                        3.1.1 国家环境政策
                        3.1.2 地方环保法规
                        
                        3.2 公众参与与教育
                        3.2.1 环保意识的提升
                        3.2.2 社区环保行动
                        3.2.3 学校环保教育
                        
                        3.3 科技创新与应用
                        3.3.1 清洁能源技术
                        3.3.2 污染治理技术
                        3.3.3 智能环保设备""";
                    getBinding().inputEditText.setText(example);
                }
            }else {
                if(hasContent[0]){
                    // Heading form of the same outline: '#' for the title, '##' for sections,
                    // '###' for subsections and '-' for leaf items, with a paragraph after each
                    // leaf.
                    String example = """
                        # 生态环境保护倡议
                        ## 生态环境现状与挑战
                        ### 全球气候变化
                        - 温室气体排放的影响
                        温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。
                        - 冰川融化的后果
                        全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。
                        - 生物多样性的丧失
                        气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。
                        ### 环境污染问题
                        - 空气污染的危害
                        空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。
                        - 水资源的污染与短缺
                        工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。
                        - 土壤退化的影响
                        过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。
                        
                        ## 生态保护的重要性
                        ### 生态系统的服务功能
                        - 气候调节
                        森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为"地球之肺"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。
                        - 水资源净化
                        湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。
                        - 生物多样性维护
                        健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。
                        ### 人类健康与经济利益
                        - 健康环境的益处
                        清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。
                        - 生态旅游的经济价值
                        保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。
                        - 绿色产业的潜力
                        生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。
                        
                        ## 生态保护的具体措施
                        ### 政策与法规的制定
                        - 国家环境政策
                        各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了"碳达峰、碳中和"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。
                        - 地方环保法规
                        地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。
                        ### 公众参与与教育
                        - 环保意识的提升
                        通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的"地球一小时"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。
                        - 社区环保行动
                        鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的"社区环保小组"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。
                        - 学校环保教育
                        将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的"绿色学校计划"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。
                        ### 科技创新与应用
                        - 清洁能源技术
                        发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。
                        - 污染治理技术
                        研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广"超低排放"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。
                        - 智能环保设备
                        利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段""";
                    getBinding().inputEditText.setText(example);
                }else {
                    String example = """
                        # 生态环境保护倡议
                        ## 生态环境现状与挑战
                        ### 全球气候变化
                        - 温室气体排放的影响
                        - 冰川融化的后果
                        - 生物多样性的丧失
                        ### 环境污染问题
                        - 空气污染的危害
                        - 水资源的污染与短缺
                        - 土壤退化的影响
                        
                        ## 生态保护的重要性
                        ### 生态系统的服务功能
                        - 气候调节
                        - 水资源净化
                        - 生物多样性维护
                        ### 人类健康与经济利益
                        - 健康环境的益处
                        - 生态旅游的经济价值
                        - 绿色产业的潜力
                        
                        ## 生态保护的具体措施
                        ### 政策与法规的制定
                        - 国家环境政策
                        - 地方环保法规
                        ### 公众参与与教育
                        - 环保意识的提升
                        - 社区环保行动
                        - 学校环保教育
                        ### 科技创新与应用
                        - 清洁能源技术
                        - 污染治理技术
                        - 智能环保设备""";
                    getBinding().inputEditText.setText(example);
                }
            }
        });

        // Content options only update the flag and the icons. Text already in the editor is
        // untouched, so a loaded sample keeps its earlier form until the sample label is tapped
        // again.
        getBinding().noContentOption.setOnClickListener(view -> {
            hasContent[0] = false;
            switchSelection(getBinding().noContentIcon, getBinding().withContentIcon);
        });

        getBinding().withContentOption.setOnClickListener(view -> {
            hasContent[0] = true;
            switchSelection(getBinding().withContentIcon, getBinding().noContentIcon);
        });

        // Mode options set the flag, swap the icons and replace the hint with an example of that
        // format. Like the content options, they do not touch the current text.
        getBinding().customModeOption.setOnClickListener(view -> {
            numberedFormat = true;
            switchSelection(getBinding().customModeIcon, getBinding().markdownModeIcon);
            getBinding().inputEditText.setHint("输入或粘贴大纲内容，输入结构如下：\n\nPPT标题\n1章节标题\n1.1子章节标题\n1.1.1 正文标题\n1.1.2 正文标题\n2章节标题\n2.1子章节标题\n2.1.1 正文标题\n2.1.2 正文标题");
        });

        getBinding().markdownModeOption.setOnClickListener(view -> {
            numberedFormat = false;
            switchSelection(getBinding().markdownModeIcon, getBinding().customModeIcon);
            getBinding().inputEditText.setHint("输入或粘贴大纲内容，输入结构如下：\n\n#PPT标题\n## 章节标题\n### 子章节标题\n- 正文标题\n- 正文标题\n## 章节标题\n### 子章节标题\n- 正文标题\n- 正文标题");
        });

        // Submission reads the editor text only at tap time, so edits made after choosing options
        // are what get checked and sent.
        getBinding().submitButton.setOnClickListener(view -> submitOutline());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInput(){
        // A "key" string in the fragment arguments prefills the editor. If the arguments or the
        // key are missing, the editor is left as it was.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String inputMessage = bundle.getString("key");
            if (inputMessage != null) {
                getBinding().inputEditText.setText(inputMessage);
            }
        }
        // setFilters replaces any filters already on the view with this single 10000-character
        // cap, which limits typing and pasting from here on. The prefill above is set before this
        // filter exists.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(10000);
        getBinding().inputEditText.setFilters(filters);
        // The counter is rebuilt from the full text length on every change. Because the watcher is
        // added after the prefill, the prefilled text is not counted until the next edit.
        getBinding().inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().charCountText.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        getBinding().inputEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 阻止父布局拦截触摸事件，使EditText内容可以滑动
                getBinding().inputEditText.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits before the comparison. When the finger
                // lifts or the gesture is cancelled, interception is allowed again. Every event
                // returns false, so the EditText still handles cursor placement and selection itself.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    getBinding().inputEditText.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline and keeps every
        // flag already set on each label.
        getBinding().howToUseView.setPaintFlags(getBinding().howToUseView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        getBinding().sampleText.setPaintFlags(getBinding().sampleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Listener binding happens here, while the editor's prefill, length cap, counter and touch
        // handling are installed from onLazyLoad.
        bindListeners();
    }

    @Override
    protected void onLazyLoad() {
        // The prefill from arguments and the length cap are tied to the base class's lazy-load
        // hook rather than to onInitData.
        initInput();
    }
}
