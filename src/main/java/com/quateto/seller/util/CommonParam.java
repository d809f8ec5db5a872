/*
 * Holds app-wide constants: dictionary type ids, image-name prefixes, upload path segments, paging
 * size, response state codes and activity request codes. It also holds a few mutable server
 * settings and a helper that loads the icon font. All members are static, and nothing here keeps
 * instance state.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.graphics.Typeface;

public class CommonParam {
    //--字典
    public static final int DICT_COMPANY_TYPE_ID = 100;//公司类型
    public static final int DICT_CREDENTIALS_TYPE_ID = 4;//证件类型
    public static final int DICT_SHOP_TYPE_ID = 6;//店铺类型id
    public static final String SHOP_PIC_PREFIX_CREDENTIALS = "shopCredentials_";//店铺证件图片前缀
    public static final String SHOP_PIC_PREFIX_INSURE = "shopInsure_";//店铺保险图片前缀
    public static final String SHOP_PROMOTION_PIC_PREFIX = "promotion_";//优惠券图片前缀
    public static final int REQUEST_SOURCE = 2;
    //服务器环境
    public static String ENV = "";
    public static String http_url = "";
    public static String http_url_mall = "";
    public static String wsncs_mall_package_name= "";
    public static final String CUSTOMER_SERVICE_HOTLINE = "0123-45678900";//客服热线
    public static final String url_tuan_agreement = "https://seller.mall.example/agreement.html";//团购服务协议
    public static final String url_help_center = "http://helpdesk.example/helper.html?type=2";//帮助中心/联系我们
    /**
     * Each call builds a new Typeface from the bundled asset, so callers that draw icons often
     * should keep the result rather than call this repeatedly.
     */
    public static Typeface getIconFont(Context context){
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        return iconfont;
    }
    /**
     * Each upload path begins and ends with a slash, so a file name can be appended directly, as
     * FileUtil.saveFile does with its directory argument.
     */
    public static final String PATH_GOODS_IMG = "/cxs_seller/goods/";//店铺--上传路径--商品
    public static final String PATH_USER_IMG = "/cxs_seller/user/";//用户--上传路径--头像
    public static final String PATH_SHOP_IMG = "/cxs_seller/shop/";//店铺--上传路径2--证照
    public static final String PATH_ORDER_RETURN = "/cxs_seller/orderreturn/";//退货单--证照
    public static final String PATH_ORDER_DOC = "/cxs_seller/order/";//订单凭证
    /**
     * Shared page size for paged list requests: each page asks for 10 rows.
     */
    public static final int pagesize = 10;//公共变量
    /**
     * The state codes are distinct values. 900 stands apart from the small codes 1, 2, 3 and 10,
     * so a handler can tell an expired token from an ordinary load, delete, save or retry state.
     */
    public final static int STATE_TOKEN_INVALID = 900;//token失效
    public final static int STATE_LOAD = 1;//读取
    public final static int STATE_DELETE = 2;//删除
    public final static int STATE_SAVE  = 3;//修改
    public final static int STATE_ERROR = 10;//请重新请求
    public final static String SMS_TEMPLATE_REGISTER = "defaults";//注册发短信模板id

    /**
     * Request codes 33 to 38 are all distinct. The photo codes below use hex 0x51 to 0x54, which
     * is 81 to 84, so no two codes collide in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT = 35;
    public static final int REQUEST_CODE_ADD = 34;
    public static final int REQUEST_CODE_DELETE = 37;
    public static final int REQUEST_CODE_SCANNER = 33;
    //代码逻辑内部常量
    public static final int REQUEST_CODE_CHOOSE = 36;
    public static final int REQUEST_CODE_UPLOAD = 38;
    /** 拍照 */
    public static final int REQUEST_CODE_PHOTO_CAMERA = 0x51;
    /** 相册 */
    public static final int REQUEST_CODE_PHOTO_PICK = 0x52;
    public static final int REQUEST_CODE_PHOTO_PICK_MULTIPLE= 0x53;//相册选择多张图片
    /** 图片裁剪 */
    public static final int REQUEST_CODE_PHOTO_CUT = 0x54;

}
