package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: accounts and the personal centre - phone
 * check, SMS code and its check, registration, login, forgotten password, third-party login,
 * registration and binding, user and person info, profile changes, addresses, password checks,
 * pay password, real-name check, logout.
 */
final class AccountCalls extends Calls {

    private static final long SMS_LIFE = 5 * 60 * 1000L;
    private static final long VERIFIED_LIFE = 30 * 60 * 1000L;
    private static final int ADDRESS_PAGE = 20;

    AccountCalls(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("10000", this::login);
        m.put("10001", this::thirdLogin);
        m.put("10002", this::register);
        m.put("10003", this::thirdRegister);
        m.put("10005", this::logout);
        m.put("10006", this::smsCode);
        m.put("10007", this::checkPhone);
        m.put("10008", this::updateInfo);
        m.put("10009", this::loginBind);
        m.put("10010", this::userInfo);
        m.put("10011", this::addressList);
        m.put("10012", this::saveAddress);
        m.put("10013", this::deleteAddress);
        m.put("10014", this::defaultAddress);
        m.put("10015", this::bindThird);
        m.put("10016", this::checkPassword);
        m.put("10017", this::setPayPassword);
        m.put("10018", this::realName);
        m.put("10019", this::realNameState);
        m.put("10020", this::personInfo);
        m.put("10022", this::verifyCode);
        m.put("10023", this::forgetPassword);
    }

    // ------------------------------------------------------------------ login and registration

    private JsonObject login(StubServer.Req r) {
        Store.User u = st.users.get(r.s("mobile"));
        if (u == null) throw no("该手机号未注册");
        if (!u.pwd.equals(Des.password(r.s("password"), Des.CHECK_KEY))) throw no("密码错误");
        return ok("登录成功", session(u));
    }

    private JsonObject session(Store.User u) {
        return o("jsessionid", st.sealedSession(u), "memAvatarurl", u.avatar, "memNickname", u.nickname);
    }

    private JsonObject thirdLogin(StubServer.Req r) {
        Store.User u = byUnion(r.s("loginType"), r.s("unionId"));
        if (r.s("unionId").isEmpty() || u == null) throw new Fail("100005", "该账号尚未绑定手机号，请先绑定");
        return ok("登录成功", session(u));
    }

    private Store.User byUnion(String type, String unionId) {
        for (Store.User u : st.users.values()) {
            if (!unionId.isEmpty() && unionId.equals("QQ".equals(type) ? u.qq : u.wx)) return u;
        }
        return null;
    }

    private void link(Store.User u, String type, String unionId, String nickname, String avatar) {
        if (unionId.isEmpty() || !("QQ".equals(type) || "WECHAT".equals(type))) throw no("第三方账号信息不全");
        Store.User other = byUnion(type, unionId);
        if (other != null && other != u) throw no("该第三方账号已绑定其他手机号");
        if ("QQ".equals(type)) u.qq = unionId;
        else u.wx = unionId;
        if (u.nickname == null || u.nickname.isEmpty()) u.nickname = nickname;
        if (u.avatar.isEmpty() && avatar != null) u.avatar = avatar;
    }

    private JsonObject register(StubServer.Req r) {
        Store.User u = newUser(r.s("memMobile"), r.s("memPwd"));
        return ok("注册成功", session(u));
    }

    private Store.User newUser(String phone, String sealedPwd) {
        if (st.users.containsKey(phone)) throw no("该手机号已注册");
        requireVerified(phone);
        String pwd = Des.password(sealedPwd, Des.REGISTER_KEY);
        if (pwd.length() < 6 || pwd.length() > 18) throw no("密码长度为6-18位");
        Store.User u = new Store.User();
        u.phone = phone;
        u.pwd = pwd;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        st.users.put(phone, u);
        for (com.google.gson.JsonElement e : arr(st.seed, "newUserCoupons")) st.grantCoupon(u, e.getAsString());
        st.verified.remove(phone);
        return u;
    }

    private void requireVerified(String phone) {
        Long at = st.verified.get(phone);
        if (at == null || at + VERIFIED_LIFE < System.currentTimeMillis()) throw no("请先验证手机号");
    }

    private JsonObject thirdRegister(StubServer.Req r) {
        String type = r.s("loginType"), union = r.s("unionId");
        if (union.isEmpty() || byUnion(type, union) != null) throw no("该第三方账号已注册");
        Store.User u = newUser(r.s("memMobile"), r.s("memPwd"));
        u.nickname = r.s("memNickName").isEmpty() ? u.nickname : r.s("memNickName");
        link(u, type, union, r.s("memNickName"), r.s("memAvatarurl"));
        return ok("注册成功", session(u));
    }

    private JsonObject loginBind(StubServer.Req r) {
        Store.User u = st.users.get(r.s("memMobile"));
        if (u == null) throw no("该手机号未注册");
        if (!u.pwd.equals(Des.password(r.s("memPwd"), Des.REGISTER_KEY))) throw no("密码错误");
        link(u, r.s("loginType"), r.s("unionId"), r.s("memNickName"), r.s("memAvatarurl"));
        return ok("绑定成功", session(u));
    }

    private JsonObject bindThird(StubServer.Req r) {
        link(r.user, r.s("thirdType"), r.s("unionId"), r.s("memNickName"), r.s("memAvatarurl"));
        return ok("绑定成功", "1");
    }

    private JsonObject logout(StubServer.Req r) {
        st.sessions.remove(r.sid);
        return ok("退出登录成功", null);
    }

    // ------------------------------------------------------------------ SMS

    private JsonObject smsCode(StubServer.Req r) {
        String phone = r.s("memMobile");
        if (!phone.matches("1\\d{10}")) throw no("请输入正确的手机号");
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.lastSms.put(phone, code);
        st.smsExpiry.put(phone, System.currentTimeMillis() + SMS_LIFE);
        // No text message reaches the phone in this stub: the code is only printed to standard
        // output, where the app's backend would send it by SMS.
        System.out.println("[stubserver] SMS to " + phone + ": 您的验证码是" + code + "，5分钟内有效。");
        return ok("验证码已发送", null);
    }

    private JsonObject verifyCode(StubServer.Req r) {
        String phone = r.s("memMobile");
        String code = st.lastSms.get(phone);
        Long until = st.smsExpiry.get(phone);
        if (code == null || until == null || until < System.currentTimeMillis()) throw no("验证码已失效，请重新获取");
        if (!code.equals(r.s("securityCode"))) throw no("验证码错误");
        st.smsExpiry.remove(phone);
        st.verified.put(phone, System.currentTimeMillis());
        return ok("验证成功", null);
    }

    private JsonObject checkPhone(StubServer.Req r) {
        Store.User u = st.users.get(r.s("memMobile"));
        String type = r.s("loginType");
        if (u == null) return ok("该手机号未注册", o("isBind", "0"));
        String bound = "QQ".equals(type) ? u.qq : "WECHAT".equals(type) ? u.wx : null;
        JsonObject out = ok("该手机号已注册", o("isBind", bound != null ? "1" : "0"));
        out.addProperty("LaDao", "200000");
        return out;
    }

    private JsonObject forgetPassword(StubServer.Req r) {
        String phone = r.s("memMobile");
        Store.User u = st.users.get(phone);
        if (u == null) throw no("该手机号未注册");
        Long at = st.verified.get(phone);
        boolean smsOk = at != null && at + VERIFIED_LIFE >= System.currentTimeMillis();
        boolean checkedOk = u.pwdCheckedAt + VERIFIED_LIFE >= System.currentTimeMillis();
        if (!smsOk && !checkedOk) throw no("请先验证手机号");
        String pwd = Des.password(r.s("newPwd"), Des.REGISTER_KEY);
        if (pwd.length() < 6 || pwd.length() > 18) throw no("密码长度为6-18位");
        u.pwd = pwd;
        u.pwdCheckedAt = 0;
        st.verified.remove(phone);
        st.dropSessions(phone);
        return ok("修改成功", o("jsessionid", st.sealedSession(u)));
    }

    // ------------------------------------------------------------------ profile

    private JsonObject userInfo(StubServer.Req r) {
        Store.User u = r.user;
        return ok(o("memMobile", u.phone, "memNickname", u.nickname, "memAvatarurl", u.avatar,
                "walletBalance", money(u.balance), "walletCommis", money(u.commis),
                "couponCount", String.valueOf(st.validCoupons(u, null).size())));
    }

    private JsonObject personInfo(StubServer.Req r) {
        Store.User u = r.user;
        return ok(o("memNickname", u.nickname, "memSex", u.sex, "memMobile", u.phone,
                "qq", u.qq != null ? "1" : "0", "weChat", u.wx != null ? "1" : "0", "memAvatarurl", u.avatar,
                "autoyType", u.idCard.isEmpty() ? "0" : "3", "payPassword", u.payPwd.isEmpty() ? "0" : "1"));
    }

    private JsonObject updateInfo(StubServer.Req r) {
        Store.User u = r.user;
        switch (r.s("type")) {
            case "0":
                String nick = r.s("memNickname").trim();
                if (nick.isEmpty() || nick.length() > 16) throw no("昵称长度为1-16个字");
                u.nickname = nick;
                break;
            case "1":
                String b64 = r.form.get("memAvatarurl");
                if (b64 == null || b64.isEmpty()) b64 = r.s("memAvatarurl");
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(b64);
                } catch (IllegalArgumentException e) {
                    throw no("头像上传失败");
                }
                if (img.length == 0) throw no("头像上传失败");
                String name = st.nextId("avatar") + ".jpg";
                st.uploads.put(name, img);
                u.avatar = st.url("upload/" + name);
                break;
            case "2":
                if (!"0".equals(r.s("memSex")) && !"1".equals(r.s("memSex"))) throw no("性别参数错误");
                u.sex = r.s("memSex");
                break;
            default:
                throw new Fail("100006", "修改类型错误");
        }
        return ok("修改成功", o("memNickname", u.nickname, "memAvatarurl", u.avatar, "memSex", u.sex));
    }

    private JsonObject checkPassword(StubServer.Req r) {
        Store.User u = r.user;
        String pwd = Des.password(r.s("password"), Des.CHECK_KEY);
        if ("1".equals(r.s("type"))) {
            if (u.payPwd.isEmpty()) throw no("请先设置支付密码");
            if (!u.payPwd.equals(pwd)) throw no("支付密码错误");
            u.payCheckedAt = System.currentTimeMillis();
            return ok("验证成功", null);
        }
        if (!u.pwd.equals(pwd)) throw no("密码错误");
        u.pwdCheckedAt = System.currentTimeMillis();
        return ok("验证成功", null);
    }

    private JsonObject setPayPassword(StubServer.Req r) {
        String pwd = Des.password(r.s("payPwd"), Des.CHECK_KEY);
        if (!pwd.matches("\\d{6}")) throw no("支付密码为6位数字");
        r.user.payPwd = pwd;
        return ok("设置成功", "1");
    }

    private JsonObject realName(StubServer.Req r) {
        Store.User u = r.user;
        if (!u.idCard.isEmpty()) throw no("已完成实名认证");
        String name = r.s("realName").trim(), id = r.s("idCard").trim().toUpperCase();
        if (name.isEmpty()) throw no("请输入真实姓名");
        if (!id.matches("\\d{17}[\\dX]")) throw no("身份证号码格式不正确");
        u.realName = name;
        u.idCard = id;
        return ok("提交成功", o("realName", name, "idCard", id));
    }

    private JsonObject realNameState(StubServer.Req r) {
        Store.User u = r.user;
        if (u.idCard.isEmpty()) throw no("尚未实名认证");
        return ok(o("realName", u.realName, "idCard", u.idCard));
    }

    // ------------------------------------------------------------------ addresses

    private JsonObject addressList(StubServer.Req r) {
        List<JsonObject> all = sortedAddresses(r.user);
        return ok(new ArrayList<>(slice(all, page(r.s("page")), ADDRESS_PAGE)));
    }

    /** The default address first (the app takes row 0 as the default). */
    static List<JsonObject> sortedAddresses(Store.User u) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : u.addresses) if ("0".equals(s(a, "adDefault"))) all.add(a);
        for (JsonObject a : u.addresses) if (!"0".equals(s(a, "adDefault"))) all.add(a);
        return all;
    }

    static JsonObject address(Store.User u, String adId) {
        for (JsonObject a : u.addresses) if (s(a, "adId").equals(adId)) return a;
        return null;
    }

    private JsonObject saveAddress(StubServer.Req r) {
        Store.User u = r.user;
        String[] keys = {"adUser", "adMobile", "adProvince", "adCity", "adArea", "adDetail", "adLat", "adLng"};
        for (String k : new String[]{"adUser", "adMobile", "adDetail"}) if (r.s(k).trim().isEmpty()) throw no("请完善收货信息");
        if (!r.s("adMobile").matches("1\\d{10}")) throw no("请输入正确的手机号");
        JsonObject a;
        if (r.s("adId").isEmpty()) {
            a = o("adId", st.nextId("A"));
            u.addresses.add(a);
        } else {
            a = address(u, r.s("adId"));
            if (a == null) throw no("地址不存在");
        }
        for (String k : keys) a.addProperty(k, r.s(k));
        a.addProperty("syNum", st.district(r.s("adProvince")));
        boolean makeDefault = "0".equals(r.s("adDefault")) || u.addresses.size() == 1;
        if (makeDefault) for (JsonObject other : u.addresses) other.addProperty("adDefault", "1");
        a.addProperty("adDefault", makeDefault ? "0" : "1");
        List<JsonObject> out = new ArrayList<>();
        out.add(a);
        for (JsonObject x : sortedAddresses(u)) if (x != a) out.add(x);
        return ok("保存成功", out);
    }

    private JsonObject deleteAddress(StubServer.Req r) {
        Store.User u = r.user;
        JsonObject a = address(u, r.s("adId"));
        if (a == null) throw no("地址不存在");
        u.addresses.remove(a);
        if ("0".equals(s(a, "adDefault")) && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("adDefault", "0");
        return ok("删除成功", "1");
    }

    private JsonObject defaultAddress(StubServer.Req r) {
        Store.User u = r.user;
        JsonObject a = address(u, r.s("adId"));
        if (a == null) throw no("地址不存在");
        for (JsonObject other : u.addresses) other.addProperty("adDefault", "1");
        a.addProperty("adDefault", "0");
        return ok("设置默认地址成功", null);
    }
}
