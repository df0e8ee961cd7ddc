/*
 * Supplies the home screens and the PPT generation flow with their selection data, through one
 * process-wide instance reached by getInstance. Fixed menus (creation modes, tools, topic
 * suggestions, settings, scene lists) are built into their own lists on the first getter call, and
 * the same list object is handed back afterwards. Remote lists (template categories, styles,
 * colours, AI models, office material types) are fetched once through PptManager or
 * NetRequestUtil, kept in fields, and replayed from those fields on later calls; a non-empty list
 * or a non-null bean marks a cache hit. When a request fails or parses to nothing, categories,
 * models and office types fall back to JSON embedded in the method, while styles and colours
 * report onFailed. The four ECO_ constants hold one sample outline in several text layouts.
 */
package com.dalvilia.inppt.manager.ppt;

import android.util.Log;

import com.google.gson.Gson;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.Data;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.OfficeTypeBean;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnDataListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All cache fields live on the single instance, so a list returned by a getter is shared: an
 * element a caller adds or removes is seen by every later caller of that getter.
 */
public class PPTResourceManager {
    /**
     * Set lazily by getInstance; the private constructor makes that method the only way to obtain
     * an object.
     */
    private static PPTResourceManager instance;
    public static String managerTag = "PPTDataManager";

    //----首页我的PPT部分
    private List<TextBean> createItems = new ArrayList<>();     //----首页我的PPT创建数据
    private List<TextBean> toolItems = new ArrayList<>();     //----首页我的PPT工具选择数据

    //----首页PPT创建选择部分
    private List<TextBean> growthTopics = new ArrayList<>();
    /**
     * Second batch of suggested topics, six entries with ids 0 to 5, filled by getReportTopics.
     */
    private List<TextBean> reportTopics = new ArrayList<>();
    private List<TextBean> settingItems = new ArrayList<>();     //----首页PPT设置数据
    private List<TextBean> academicPptItems = new ArrayList<>();     //----首页PPT主题选择数据
    private List<TextBean> stageItems = new ArrayList<>();     //----首页PPT学段选择数据
    private List<TextBean> coursewareItems = new ArrayList<>();     //----首页PPT课件选择数据
    private List<TextBean> paperItems = new ArrayList<>();     //----首页PPT论文选择数据
    private List<TextBean> workplaceItems = new ArrayList<>();     //----首页PPT职场选择数据
    private List<TextBean> holidayItems = new ArrayList<>();     //----首页PPT节假日选择数据
    private List<TextBean> medicalItems = new ArrayList<>();     //----首页PPT医卫选择数据
    /**
     * Filled by loadPptModels from the server reply, possibly narrowed by the model filter; the
     * built-in fallback list is never stored here, so while this stays empty each call goes to the
     * network again.
     */
    private List<PPTModelInfo> modelInfos = new ArrayList<>();     //----PPT模型数据

    //----PPT生成过程
    private OfficeTypeBean cachedOfficeTypes;                   // 缓存辅助
    /**
     * Template category cache; loadTemplateCategories and its local fallback replace the field
     * rather than append to it, so a successful fetch or a fallback is served for the rest of the
     * process.
     */
    private List<TemplateCategoryBean.Data.Record> categoryRecords = new ArrayList<>();
    /**
     * Style cache for loadTemplateStyles; reset to an empty list when a reply has no records, so
     * the isEmpty check on the next call still works.
     */
    private List<TemplateCategoryBean.Data.Record> styleRecords = new ArrayList<>();
    /**
     * Colour cache for loadColorTemplates, kept apart from styleRecords and reset to an empty list
     * the same way when a reply has no records.
     */
    private List<TemplateCategoryBean.Data.Record> colorRecords = new ArrayList<>();


    /**
     * Sample outline as markdown, headings only: # for the title, ## for three chapters, ### for
     * sections and - for leaf points.
     */
    public static final String ECO_OUTLINE_MARKDOWN =
            "# 生态环境保护倡议\n" +
                    "## 生态环境现状与挑战\n" +
                    "### 全球气候变化\n" +
                    "- 温室气体排放的影响\n" +
                    "- 冰川融化的后果\n" +
                    "- 生物多样性的丧失\n" +
                    "### 环境污染问题\n" +
                    "- 空气污染的危害\n" +
                    "- 水资源的污染与短缺\n" +
                    "- 土壤退化的影响\n" +
                    "\n" +
                    "## 生态保护的重要性\n" +
                    "### 生态系统的服务功能\n" +
                    "- 气候调节\n" +
                    "- 水资源净化\n" +
                    "- 生物多样性维护\n" +
                    "### 人类健康与经济利益\n" +
                    "- 健康环境的益处\n" +
                    "- 生态旅游的经济价值\n" +
                    "- 绿色产业的潜力\n" +
                    "\n" +
                    "## 生态保护的具体措施\n" +
                    "### 政策与法规的制定\n" +
                    "- 国家环境政策\n" +
                    "- 地方环保法规\n" +
                    "### 公众参与与教育\n" +
                    "- 环保意识的提升\n" +
                    "- 社区环保行动\n" +
                    "- 学校环保教育\n" +
                    "### 科技创新与应用\n" +
                    "- 清洁能源技术\n" +
                    "- 污染治理技术\n" +
                    "- 智能环保设备";

    /**
     * Same outline with numbered headings (1, 1.1, 1.1.1) and a body paragraph under each
     * third-level heading; blank lines separate the second-level sections.
     */
    public static final String ECO_OUTLINE_FULL =
            "生态环境保护倡议\n" +
                    "1 生态环境现状与挑战\n" +
                    "1.1 全球气候变化\n" +
                    "1.1.1 温室气体排放的影响\n" +
                    "温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n" +
                    "1.1.2 冰川融化的后果\n" +
                    "全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n" +
                    "1.1.3 生物多样性的丧失\n" +
                    "气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n" +
                    "\n" +
                    "1.2 环境污染问题\n" +
                    "1.2.1 空气污染的危害\n" +
                    "空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n" +
                    "1.2.2 水资源的污染与短缺\n" +
                    "工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n" +
                    "1.2.3 土壤退化的影响\n" +
                    "过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n" +
                    "\n" +
                    "2 生态保护的重要性\n" +
                    "2.1 生态系统的服务功能\n" +
                    "2.1.1 气候调节\n" +
                    "森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n" +
                    "2.1.2 水资源净化\n" +
                    "湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n" +
                    "2.1.3 生物多样性维护\n" +
                    "健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n" +
                    "\n" +
                    "2.2 人类健康与经济利益\n" +
                    "2.2.1 健康环境的益处\n" +
                    "清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n" +
                    "2.2.2 生态旅游的经济价值\n" +
                    "保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n" +
                    "2.2.3 绿色产业的潜力\n" +
                    "生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n" +
                    "\n" +
                    "3 生态保护的具体措施\n" +
                    "3.1 政策与法规的制定\n" +
                    "3.1.1 国家环境政策\n" +
                    "各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n" +
                    "3.1.2 地方环保法规\n" +
                    "地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n" +
                    "\n" +
                    "3.2 公众参与与教育\n" +
                    "3.2.1 环保意识的提升\n" +
                    "通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n" +
                    "3.2.2 社区环保行动\n" +
                    "鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n" +
                    "3.2.3 学校环保教育\n" +
                    "将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n" +
                    "\n" +
                    "3.3 科技创新与应用\n" +
                    "3.3.1 清洁能源技术\n" +
                    "发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n" +
                    "3.3.2 污染治理技术\n" +
                    "研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n" +
                    "3.3.3 智能环保设备\n" +
                    "利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段";

    /**
     * Heading-only form of ECO_OUTLINE_FULL: the same numbering and blank lines, with the body
     * paragraphs removed.
     */
    public static final String ECO_OUTLINE_HEADINGS =
            "生态环境保护倡议\n" +
                    "1 生态环境现状与挑战\n" +
                    "1.1 全球气候变化\n" +
                    "1.1.1 温室气体排放的影响\n" +
                    "1.1.2 冰川融化的后果\n" +
                    "1.1.3 生物多样性的丧失\n" +
                    "\n" +
                    "1.2 环境污染问题\n" +
                    "1.2.1 空气污染的危害\n" +
                    "1.2.2 水资源的污染与短缺\n" +
                    "1.2.3 土壤退化的影响\n" +
                    "\n" +
                    "2 生态保护的重要性\n" +
                    "2.1 生态系统的服务功能\n" +
                    "2.1.1 气候调节\n" +
                    "2.1.2 水资源净化\n" +
                    "2.1.3 生物多样性维护\n" +
                    "\n" +
                    "2.2 人类健康与经济利益\n" +
                    "2.2.1 健康环境的益处\n" +
                    "2.2.2 生态旅游的经济价值\n" +
                    "2.2.3 绿色产业的潜力\n" +
                    "\n" +
                    "3 生态保护的具体措施\n" +
                    "3.1 政策与法规的制定\n" +
                    "3.1.1 国家环境政策\n" +
                    "3.1.2 地方环保法规\n" +
                    "\n" +
                    "3.2 公众参与与教育\n" +
                    "3.2.1 环保意识的提升\n" +
                    "3.2.2 社区环保行动\n" +
                    "3.2.3 学校环保教育\n" +
                    "\n" +
                    "3.3 科技创新与应用\n" +
                    "3.3.1 清洁能源技术\n" +
                    "3.3.2 污染治理技术\n" +
                    "3.3.3 智能环保设备";

    /**
     * Markdown form of ECO_OUTLINE_FULL: the heading layout of ECO_OUTLINE_MARKDOWN, with each
     * leaf point followed by its body paragraph.
     */
    public static final String ECO_ESSAY_MARKDOWN =
            "# 生态环境保护倡议\n" +
                    "## 生态环境现状与挑战\n" +
                    "### 全球气候变化\n" +
                    "- 温室气体排放的影响\n" +
                    "温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n" +
                    "- 冰川融化的后果\n" +
                    "全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n" +
                    "- 生物多样性的丧失\n" +
                    "气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n" +
                    "### 环境污染问题\n" +
                    "- 空气污染的危害\n" +
                    "空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n" +
                    "- 水资源的污染与短缺\n" +
                    "工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n" +
                    "- 土壤退化的影响\n" +
                    "过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n" +
                    "\n" +
                    "## 生态保护的重要性\n" +
                    "### 生态系统的服务功能\n" +
                    "- 气候调节\n" +
                    "森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n" +
                    "- 水资源净化\n" +
                    "湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n" +
                    "- 生物多样性维护\n" +
                    "健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n" +
                    "### 人类健康与经济利益\n" +
                    "- 健康环境的益处\n" +
                    "清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n" +
                    "- 生态旅游的经济价值\n" +
                    "保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n" +
                    "- 绿色产业的潜力\n" +
                    "生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n" +
                    "\n" +
                    "## 生态保护的具体措施\n" +
                    "### 政策与法规的制定\n" +
                    "- 国家环境政策\n" +
                    "各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n" +
                    "- 地方环保法规\n" +
                    "地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n" +
                    "### 公众参与与教育\n" +
                    "- 环保意识的提升\n" +
                    "通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n" +
                    "- 社区环保行动\n" +
                    "鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n" +
                    "- 学校环保教育\n" +
                    "将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n" +
                    "### 科技创新与应用\n" +
                    "- 清洁能源技术\n" +
                    "发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n" +
                    "- 污染治理技术\n" +
                    "研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n" +
                    "- 智能环保设备\n" +
                    "利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段";


    /**
     * Private, so getInstance is the only path to a constructor call.
     */
    private PPTResourceManager() {}

    /**
     * Checks instance once without the lock for the common case, then again inside the class lock,
     * so two threads racing on the first call still create only one manager.
     */
    public static PPTResourceManager getInstance() {
        if (instance == null) {
            synchronized (PPTResourceManager.class) {
                if (instance == null) {
                    instance = new PPTResourceManager();
                }
            }
        }
        return instance;
    }

    //==============================首页我的PPT创建数据
    public List<TextBean> getCreateItems() {
        // Filled only while empty, so entries are added once; the four entries carry ids 0 to 3
        // matching their index, plus two icon resources each (icon_home_ppt_create_00 to 03 paired
        // with 04 to 07).
        if (createItems.isEmpty()) {
            createItems.add(new TextBean(0, "主题生成", R.mipmap.icon_home_ppt_create_00, R.mipmap.icon_home_ppt_create_04));
            createItems.add(new TextBean(1, "导入文件", R.mipmap.icon_home_ppt_create_01, R.mipmap.icon_home_ppt_create_05));
            createItems.add(new TextBean(2, "文本生成", R.mipmap.icon_home_ppt_create_02, R.mipmap.icon_home_ppt_create_06));
            createItems.add(new TextBean(3, "大纲生成", R.mipmap.icon_home_ppt_create_03, R.mipmap.icon_home_ppt_create_07));
        }
        return createItems;
    }

    //==============================首页我的PPT工具选择数据
    public List<TextBean> getToolItems() {
        // Four tool entries, ids equal to their index, each with a title, a subtitle and one icon;
        // the lazy fill happens once per process.
        if (toolItems.isEmpty()) {
            toolItems.add(new TextBean(0, "PPT演讲稿", "PPT秒变演讲稿", R.mipmap.ic_home_tools_00));
            toolItems.add(new TextBean(1, "PPT大纲", "秒生精炼大纲", R.mipmap.ic_home_tools_01));
            toolItems.add(new TextBean(2, "PPT美化", "一键美化PPT", R.mipmap.ic_home_tools_02));
            toolItems.add(new TextBean(3, "热门场景", "PPT热门场景", R.mipmap.ic_home_tools_03));
        }
        return toolItems;
    }

    //==============================首页我的PPT主题选择数据
    public List<TextBean> getGrowthTopics() {
        // Topic suggestions carry only an id and a title; ids 0 to 3 follow list order.
        if (growthTopics.isEmpty()) {
            growthTopics.add(new TextBean(0, "个人成长与品牌故事"));
            growthTopics.add(new TextBean(1, "生态环境保护专项工作进展汇报"));
            growthTopics.add(new TextBean(2, "我的2025：播种与收获的季节"));
            growthTopics.add(new TextBean(3, "图书管理员年度述职报告"));
        }
        return growthTopics;
    }

    public List<TextBean> getReportTopics() {
        if (reportTopics.isEmpty()) {
            reportTopics.add(new TextBean(0, "医疗服务智能升级成果回顾"));
            reportTopics.add(new TextBean(1, "学生发展与课程更新的年度总结"));
            reportTopics.add(new TextBean(2, "中国传统文化艺术之美"));
            reportTopics.add(new TextBean(3, "中秋国庆节前安全教育"));
            reportTopics.add(new TextBean(4, "自我介绍技巧"));
            reportTopics.add(new TextBean(5, "教师节发言流程"));
        }
        return reportTopics;
    }

    public List<TextBean> getSettingItems() {
        // Three setting rows with ids 0 to 2; each holds a label, a second string and an icon, and
        // the last row uses the same text for both strings.
        if (settingItems.isEmpty()) {
            settingItems.add(new TextBean(0, "页数", "15-20页", R.mipmap.ic_sheet));
            settingItems.add(new TextBean(1, "场景", "通用", R.mipmap.ic_scene));
            settingItems.add(new TextBean(2, "更多设置", "更多设置", R.mipmap.ic_theme_set_more));
        }
        return settingItems;
    }

    public List<TextBean> getAcademicPptItems() {
        // Three academic entries holding a title and a tagline, with no icon.
        if (academicPptItems.isEmpty()) {
            academicPptItems.add(new TextBean(0, "毕业答辩PPT", "逻辑严谨 ·清晰表达·自信答辩"));
            academicPptItems.add(new TextBean(1, "开题报告PPT", "研究蓝图·创新点挖掘·价值论证"));
            academicPptItems.add(new TextBean(2, "课程汇报PPT", "重点突出·条理清晰·生动展示"));
        }
        return academicPptItems;
    }

    public List<TextBean> getStageItems() {
        // Five stage entries, ids 0 to 4; the first tagline is the same text as the 课程汇报PPT
        // tagline in getAcademicPptItems.
        if (stageItems.isEmpty()) {
            stageItems.add(new TextBean(0, "幼儿园", "重点突出·条理清晰·生动展示"));
            stageItems.add(new TextBean(1, "小学", "学科启蒙 ·夯实基础·优质课堂"));
            stageItems.add(new TextBean(2, "初高中", "学术领航 高阶思维·前沿探索"));
            stageItems.add(new TextBean(3, "大学", "考点精讲·重难点突破·精准提分"));
            stageItems.add(new TextBean(4, "职业培训", "行业定制·实战导向·职场赋能"));
        }
        return stageItems;
    }


    public List<TextBean> getCoursewareItems()
    {
        // Each entry ends with two strings, a number-like code and a tag; the first four use tag
        // courseware with codes 0 to 3, while the last uses tag prompt and code 5, so its code
        // does not follow its id 4.
        if (coursewareItems.isEmpty()) {
            coursewareItems.add(new TextBean(0, "幼儿园课件", "适配幼儿园全学段", R.mipmap.icon_courseware_scene_00, "0","courseware"));
            coursewareItems.add(new TextBean(1, "小学课件", "适配小学全学段", R.mipmap.icon_courseware_scene_01, "1","courseware"));
            coursewareItems.add(new TextBean(2, "初高中课件", "深度学术探索", R.mipmap.icon_courseware_scene_02, "2","courseware"));
            coursewareItems.add(new TextBean(3, "大学课件", "学科思维强化", R.mipmap.icon_courseware_scene_03, "3","courseware"));
            coursewareItems.add(new TextBean(4, "职业培训", "职业成长新引擎", R.mipmap.icon_courseware_scene_04, "5","prompt"));
        }
        return coursewareItems;
    }

    public List<TextBean> getPaperItems()
    {
        // Codes 0 to 2 go with tag paper; the fourth entry reuses code 2 but with tag prompt, so
        // the code alone does not identify an entry and the pair has to be read together.
        if (paperItems.isEmpty()) {
            paperItems.add(new TextBean(0, "毕业答辩", "答辩通关秘籍", R.mipmap.icon_paper_scene_00, "0","paper"));
            paperItems.add(new TextBean(1, "开题报告", "研究方向可视化", R.mipmap.icon_paper_scene_01, "1","paper"));
            paperItems.add(new TextBean(2, "课程汇报", "聚焦课程核心", R.mipmap.icon_paper_scene_02, "2","paper"));
            paperItems.add(new TextBean(3, "课题申报", "攻克申报难点", R.mipmap.icon_paper_scene_03, "2","prompt"));
        }
        return paperItems;
    }

    public List<TextBean> getWorkplaceItems()
    {
        // All four entries share one icon and an empty subtitle, and use tag prompt with codes 1,
        // 3, 0 and 4 in that order, so list position and code differ.
        if (workplaceItems.isEmpty()) {
            workplaceItems.add(new TextBean(0, "工作总结", "", R.mipmap.icon_workplace_scene_00, "1","prompt"));
            workplaceItems.add(new TextBean(1, "项目提案", "", R.mipmap.icon_workplace_scene_00, "3","prompt"));
            workplaceItems.add(new TextBean(2, "项目汇报", "", R.mipmap.icon_workplace_scene_00, "0","prompt"));
            workplaceItems.add(new TextBean(3, "政策宣讲", "", R.mipmap.icon_workplace_scene_00, "4","prompt"));
        }
        return workplaceItems;
    }

    public List<TextBean> getHolidayItems()
    {
        // Holiday entries have only a title and an empty second string, with no icon or code pair.
        if (holidayItems.isEmpty()) {
            holidayItems.add(new TextBean(0, "假期生活", ""));
            holidayItems.add(new TextBean(1, "读书分享", ""));
            holidayItems.add(new TextBean(2, "宠物护理", ""));
            holidayItems.add(new TextBean(3, "传统节日", ""));
        }
        return holidayItems;
    }


    public List<TextBean> getMedicalItems()
    {
        // Medical entries use tag prompt with codes 13 to 16 in list order.
        if (medicalItems.isEmpty()) {
            medicalItems.add(new TextBean(0, "护理培训", "精研护理技能", R.mipmap.icon_medical_scene_00, "13","prompt"));
            medicalItems.add(new TextBean(1, "疾病诊疗", "疾病诊疗参考", R.mipmap.icon_medical_scene_01, "14","prompt"));
            medicalItems.add(new TextBean(2, "健康宣教", "讲清健康门道", R.mipmap.icon_medical_scene_02, "15","prompt"));
            medicalItems.add(new TextBean(3, "医护汇报", "履职亮点梳要", R.mipmap.icon_medical_scene_03, "16","prompt"));
        }
        return medicalItems;
    }

    /**
     * Returns the category list through the callback. A non-empty cache is answered at once;
     * otherwise PptManager is asked with params, and the reply's data.record list is stored and
     * delivered. A failed request, an unparsable body, missing data or a null record list all end
     * in loadLocalTemplateCategories, so callers get onFailed only if the built-in JSON also
     * fails. An empty record list is delivered but leaves the cache empty, so the next call asks
     * the server again.
     */
    public void loadTemplateCategories(HashMap<String,Object> params,TemplateCategoryCallback callback) {
        if (categoryRecords.isEmpty()) {
            PptManager.getInstance().getTemplateCategoryList(params, new OnPPTListener() {
                @Override
                public void onFailed() {
                    loadLocalTemplateCategories(callback);
                }

                @Override
                public void onSuccess(String result) {
                    // Logs the raw reply before parsing, so a bad body is visible even when the
                    // fallback takes over.
                    Logger.d("getTemplateCategoryList:", result);
                    TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if (templateCategoryBean != null && templateCategoryBean.getData() != null) {
                        // Replaces the cache field with the parsed list itself rather than copying
                        // into the existing list.
                        categoryRecords = templateCategoryBean.getData().getRecord();
                        if (categoryRecords != null) {
                            callback.onSuccess(categoryRecords);
                        } else {
                            loadLocalTemplateCategories(callback);
                        }
                    } else {
                        loadLocalTemplateCategories(callback);
                    }
                }
            });
        } else {
            // Cache hit: the callback runs before this method returns.
            callback.onSuccess(categoryRecords);
        }
    }

    // 网络请求失败时使用内置的模板分类数据
    private void loadLocalTemplateCategories(TemplateCategoryCallback callback) {
        // Parses a built-in copy of a category reply (seven records, each with id, code, name,
        // power, sort and timestamps) through the same bean type as the network path. It stores
        // the result in categoryRecords, so after a fallback the built-in list is served from the
        // cache for the rest of the process.
        try {
            String backResult = "{\"code\":200,\"message\":\"SUCCESS\",\"data\":{\"total\":0,\"record\":[{\"id\":114,\"parentCode\":0,\"code\":26002,\"power\":1,\"name\":\"培训教学\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":1},{\"id\":116,\"parentCode\":0,\"code\":26008,\"power\":3,\"name\":\"商务办公\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-05-08 11:47:02\",\"sort\":2},{\"id\":113,\"parentCode\":0,\"code\":26001,\"power\":0,\"name\":\"总结汇报\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":3},{\"id\":118,\"parentCode\":0,\"code\":26032,\"power\":5,\"name\":\"营销推广\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":4},{\"id\":119,\"parentCode\":0,\"code\":26064,\"power\":6,\"name\":\"医疗医学\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-05-08 11:47:02\",\"sort\":5},{\"id\":117,\"parentCode\":0,\"code\":26016,\"power\":4,\"name\":\"节日庆典\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":7},{\"id\":129,\"parentCode\":0,\"code\":26130,\"power\":1,\"name\":\"国风雅韵\",\"status\":\"enabled\",\"createTime\":\"2025-05-28 16:57:15\",\"updateTime\":\"2025-05-28 16:57:26\",\"sort\":8}]}}";
            TemplateCategoryBean bean = GsonUtils.jsonToBean(backResult, TemplateCategoryBean.class);
            if (bean != null && bean.getData() != null) {
                categoryRecords = bean.getData().getRecord();
                if (categoryRecords != null) {
                    callback.onSuccess(categoryRecords);
                } else {
                    callback.onFailed();
                }
            } else {
                callback.onFailed();
            }
        } catch (Exception e) {
            // Any exception thrown in the try block, including one from the callback's own
            // onSuccess, lands here and triggers onFailed.
            Logger.e("加载本地模板分类数据失败", e);
            callback.onFailed();
        }
    }

    /**
     * Delivers the AI model list. A non-empty cache is replayed; otherwise NetRequestUtil is
     * called with the fixed code string shown and an empty body. A reply whose items are missing
     * is routed to onFailed, which answers with a built-in list of four models without caching it.
     */
    public void loadPptModels(OnDataListener<List<PPTModelInfo>> listener) {
        if(modelInfos.isEmpty())
        {
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1169", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    Logger.d("getPPTModelList:", result);
                    // Parses with a fresh Gson into Data and reads its items field; a null parse
                    // or null items counts as a failure.
                    Data infoData = new Gson().fromJson(result, Data.class);
                    if (infoData == null || infoData.items == null) {
                        // Calls this listener's own onFailed with the raw body; that method does
                        // not read its argument and serves the built-in list.
                        onFailed(result);
                        return;
                    }
                    if (listener != null) {
                        // Only when sBaseUrl equals this literal is the server list narrowed by
                        // the model filter from ConfigManager; for any other value the whole list
                        // is kept.
                        if(AppConfig2.sBaseUrl.equals("xiaomi"))
                        {
                            // An empty or missing filter string keeps every item.
                            if(StringUtil.isEmpty(ConfigManager.getInstance().getModeListFilter())) {
                                modelInfos = infoData.items;
                            }
                            else
                            {
                                // Example: the filter "10002, 10005" parses to [10002, 10005], and
                                // from items with codes 10002, 10003, 10004 and 10005 only the
                                // first and last are kept, in server order.
                                String ids = ConfigManager.getInstance().getModeListFilter();
                                List<String> stringList  =  parseModelFilter(ids);
                                List<PPTModelInfo> filteredItems = new ArrayList<>();
                                List<PPTModelInfo> items = infoData.items;
                                // Items and codes are null-checked, so a partial reply skips
                                // entries instead of throwing; if the filter matches nothing, the
                                // cached list is empty and the next call fetches again.
                                if (items != null) {
                                    for (PPTModelInfo item : items) {
                                        if(item != null)
                                        {
                                            String code = item.code;
                                            if (code != null && stringList.contains(code)) {
                                                filteredItems.add(item); // 添加到筛选后的列表中
                                            }
                                        }
                                    }
                                }
                                modelInfos = filteredItems;
                            }
                        }
                        else
                        {
                            // For other values of sBaseUrl the full server list becomes the cache.
                            modelInfos = infoData.items;
                        }
                        // Delivers the stored list object itself, so the listener and the cache
                        // share it.
                        listener.onSuccess(modelInfos);
                    }
                }

                @Override
                public void onFailed(String result) {
                    if (listener != null) {
                        // Built-in fallback: four model records in the same JSON shape as the
                        // server list, one of them marked is_default 1. It is converted with
                        // GsonUtils.jsonToList and passed on without touching modelInfos and
                        // without applying the model filter.
                        String back = "[{\"id\":\"2\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/deepseek.png\",\"code\":\"10002\",\"name\":\"DeepSeek\",\"en_name\":\"DeepSeek\",\"desc\":\"大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求\",\"en_desc\":\"Clear outline hierarchy, able to accurately extract core arguments, avoid redundant content, and adapt to professional scene requirements\",\"order_num\":\"0\",\"is_default\":\"1\"},{\"id\":\"3\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/doubao.png\",\"code\":\"10003\",\"name\":\"豆包\",\"en_name\":\"Doubao AI\",\"desc\":\"适合营销策划、新媒体运营类PPT，可提供创意标题、热点话题与社交传播框架\",\"en_desc\":\"Suitable for marketing planning and new media operations PPT, providing creative titles, hot topics, and social communication frameworks\",\"order_num\":\"0\",\"is_default\":\"0\"},{\"id\":\"4\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/wxyy.png\",\"code\":\"10004\",\"name\":\"文心一言\",\"en_name\":\"ERNIE Bot\",\"desc\":\"适合政府报告、教育培训类正式场合PPT，减少后期文字润色工作量\",\"en_desc\":\"Suitable for government reports, education and training formal occasions PPT, reducing the workload of later text editing\",\"order_num\":\"0\",\"is_default\":\"0\"},{\"id\":\"5\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/zpqy.png\",\"code\":\"10005\",\"name\":\"智谱清言\",\"en_name\":\"Zhipu AI\",\"desc\":\"强调逻辑推理与结构化输出，适合学术汇报或技术文档类PPT\",\"en_desc\":\"Emphasize logical reasoning and structured output, suitable for academic presentations or technical document PPTs\",\"order_num\":\"0\",\"is_default\":\"0\"}]";
                        List<PPTModelInfo> infoList = GsonUtils.jsonToList(back, PPTModelInfo.class);
                        listener.onSuccess(infoList);
                    }
                }
            });
        }
        else
        {
            // Cache hit: answered before the method returns.
            listener.onSuccess(modelInfos);
        }
    }

    /**
     * Same caching pattern for office material types, keyed on cachedOfficeTypes being null
     * instead of a list being empty; the request goes out with a fixed code string and an empty
     * body.
     */
    public void loadOfficeTypes(HashMap<String,Object> params, OfficeTypeCallback callback) {
        if (cachedOfficeTypes == null) {

            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1118", "", new BizCallBackListener() {

                @Override
                public void onSuccess(String result) {
                    // Logger.json prints the reply formatted before it is parsed.
                    Logger.json(result);
                    OfficeTypeBean data = GsonUtils.jsonToBean(result, OfficeTypeBean.class);
                    // Any non-null bean is cached and delivered; its inner lists are not checked,
                    // so a bean with empty lists still becomes the cache.
                    if (data != null) {
                        cachedOfficeTypes = data;
                        callback.onSuccess(cachedOfficeTypes);
                    } else {
                        loadLocalOfficeTypes(callback);
                    }
                }

                @Override
                public void onFailed(String result) {
                    loadLocalOfficeTypes(callback);
                }
            });
        } else {
            // Cache hit: the stored bean is returned before this method returns.
            callback.onSuccess(cachedOfficeTypes);
        }
    }

    // 网络请求失败时使用内置的素材分类数据
    private void loadLocalOfficeTypes(OfficeTypeCallback callback) {
        try {
            // Built-in reply with three arrays, ppts (4 entries), words (15) and charts (10), each
            // entry carrying id, cateid, catename, orderid and filetype. Unlike the category
            // fallback, the parsed bean is not stored in cachedOfficeTypes, so the next
            // loadOfficeTypes call tries the network again.
            String backResult = "{\"status\":\"0\",\"descinfo\":\"success\",\"ppts\":[{\"id\":\"16\",\"cateid\":\"7\",\"catename\":\"汇报PPT\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"17\",\"cateid\":\"1\",\"catename\":\"图标PPT\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"18\",\"cateid\":\"29\",\"catename\":\"节日PPT\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"19\",\"cateid\":\"10\",\"catename\":\"规划PPT\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"ppt\",\"appid\":\"default\"}],\"words\":[{\"id\":\"1\",\"cateid\":\"31\",\"catename\":\"人资\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"2\",\"cateid\":\"32\",\"catename\":\"行政\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"3\",\"cateid\":\"33\",\"catename\":\"财务\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"4\",\"cateid\":\"37\",\"catename\":\"创业\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"5\",\"cateid\":\"38\",\"catename\":\"营销\",\"iconurl\":null,\"orderid\":\"5\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"6\",\"cateid\":\"39\",\"catename\":\"遗嘱\",\"iconurl\":null,\"orderid\":\"6\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"7\",\"cateid\":\"28\",\"catename\":\"教学\",\"iconurl\":null,\"orderid\":\"7\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"8\",\"cateid\":\"17\",\"catename\":\"租赁\",\"iconurl\":null,\"orderid\":\"8\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"9\",\"cateid\":\"14\",\"catename\":\"婚姻\",\"iconurl\":null,\"orderid\":\"9\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"10\",\"cateid\":\"11\",\"catename\":\"买卖\",\"iconurl\":null,\"orderid\":\"10\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"11\",\"cateid\":\"12\",\"catename\":\"劳动\",\"iconurl\":null,\"orderid\":\"11\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"12\",\"cateid\":\"13\",\"catename\":\"合作\",\"iconurl\":null,\"orderid\":\"12\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"13\",\"cateid\":\"15\",\"catename\":\"工程\",\"iconurl\":null,\"orderid\":\"13\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"14\",\"cateid\":\"21\",\"catename\":\"购销\",\"iconurl\":null,\"orderid\":\"14\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"15\",\"cateid\":\"16\",\"catename\":\"装修\",\"iconurl\":null,\"orderid\":\"15\",\"filetype\":\"word\",\"appid\":\"default\"}],\"charts\":[{\"id\":\"20\",\"cateid\":\"48\",\"catename\":\"表格\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"21\",\"cateid\":\"51\",\"catename\":\"饼图\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"22\",\"cateid\":\"44\",\"catename\":\"地图\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"23\",\"cateid\":\"42\",\"catename\":\"关系图\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"24\",\"cateid\":\"49\",\"catename\":\"雷达图\",\"iconurl\":null,\"orderid\":\"5\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"25\",\"cateid\":\"50\",\"catename\":\"面积图\",\"iconurl\":null,\"orderid\":\"6\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"26\",\"cateid\":\"46\",\"catename\":\"条形图\",\"iconurl\":null,\"orderid\":\"7\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"27\",\"cateid\":\"45\",\"catename\":\"折线图\",\"iconurl\":null,\"orderid\":\"8\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"28\",\"cateid\":\"47\",\"catename\":\"柱形图\",\"iconurl\":null,\"orderid\":\"9\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"30\",\"cateid\":\"43\",\"catename\":\"其他\",\"iconurl\":null,\"orderid\":\"10\",\"filetype\":\"chart\",\"appid\":\"default\"}]}";
            OfficeTypeBean bean = GsonUtils.jsonToBean(backResult, OfficeTypeBean.class);
            if (bean != null) {
                callback.onSuccess(bean);
            } else {
                callback.onFailed();
            }
        } catch (Exception e) {
            // Parse errors, and any exception from the callback's own onSuccess, end up here and
            // result in onFailed.
            Logger.e("加载本地素材分类数据失败", e);
            callback.onFailed();
        }
    }


    /**
     * Template styles: a non-empty cache is replayed; otherwise the server reply's data.record
     * list becomes the cache and is delivered. Unlike categories there is no built-in fallback, so
     * a failed request, a bad body or missing data reaches the caller as onFailed.
     */
    public void loadTemplateStyles(HashMap<String,Object> params,TemplateCategoryCallback callback) {
        if (styleRecords.isEmpty()) {
            PptManager.getInstance().getTemplateStyleList(params, new OnPPTListener() {
                @Override
                public void onFailed() {
                    callback.onFailed();
                }

                @Override
                public void onSuccess(String result) {
                    Logger.d("getTTemplateStyleList:", result);
                    TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if (templateCategoryBean != null && templateCategoryBean.getData() != null) {
                        styleRecords = templateCategoryBean.getData().getRecord();
                        if (styleRecords != null) {
                            callback.onSuccess(styleRecords);
                        } else {
                            // Keeps the field non-null so styleRecords.isEmpty() works on the next
                            // call, and lets that call retry the request.
                            styleRecords = new ArrayList<>();
                            callback.onFailed();
                        }
                    } else {
                        // When the bean or its data is null, the previous empty cache is left as
                        // it was.
                        callback.onFailed();
                    }
                }
            });
        } else {
            callback.onSuccess(styleRecords);
        }
    }

    /**
     * Same steps as loadTemplateStyles, including the same PptManager call, but the result is kept
     * in colorRecords, so the colour and style caches fill and replay independently.
     */
    public void loadColorTemplates(HashMap<String,Object> params,TemplateCategoryCallback callback) {
        if (colorRecords.isEmpty()) {
            PptManager.getInstance().getTemplateStyleList(params, new OnPPTListener() {
                @Override
                public void onFailed() {
                    callback.onFailed();
                }

                @Override
                public void onSuccess(String result) {
                    Logger.d("getTemplateColorList:", result);
                    TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if (templateCategoryBean != null && templateCategoryBean.getData() != null) {
                        colorRecords = templateCategoryBean.getData().getRecord();
                        if (colorRecords != null) {
                            callback.onSuccess(colorRecords);
                        } else {
                            // Keeps colorRecords non-null for the isEmpty check on the next call,
                            // which then retries the request.
                            colorRecords = new ArrayList<>();
                            callback.onFailed();
                        }
                    } else {
                        callback.onFailed();
                    }
                }
            });
        } else {
            callback.onSuccess(colorRecords);
        }
    }

    // 回调接口
    public interface OfficeTypeCallback {
        /**
         * Callback for loadOfficeTypes; onSuccess receives either the server bean or the built-in
         * one, and both have the same type for the caller.
         */
        void onSuccess(OfficeTypeBean data);
        void onFailed();
    }
    /**
     * Shared by the category, style and colour loads; onSuccess receives the cached list object
     * itself, which is never null on any path shown.
     */
    public interface TemplateCategoryCallback {
        void onSuccess(List<TemplateCategoryBean.Data.Record> records);
        void onFailed();
    }

    /**
     * Turns a comma-separated id string into a list: each piece is trimmed, blanks are dropped,
     * and order and duplicates are kept. Example: " 10002, ,10003,10002" gives [10002, 10003,
     * 10002]; null or empty input gives an empty list, never null.
     */
    public List<String> parseModelFilter(String modeListFilter) {
        List<String> resultList = new ArrayList<>();

        // 检查输入是否为空或为 null
        if (modeListFilter == null || modeListFilter.isEmpty()) {
            return resultList; // 返回空列表
        }

        // 按逗号分割字符串
        String[] ids = modeListFilter.split(",");
        for (String id : ids) {
            // 去除每个 ID 的前后空格
            String trimmedId = id.trim();
            // Logs every trimmed piece, including blanks that are dropped on the next step.
            Log.d("ModelFilter","trimmedId: "+trimmedId);
            // 过滤空字符串
            if (!trimmedId.isEmpty()) {
                resultList.add(trimmedId);
            }
        }

        return resultList;
    }
}
