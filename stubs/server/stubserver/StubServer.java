/*
 * Stand-in for the grievance app's web service: a replacement of that service for tests and local
 * runs, written from the app's calling code. Plain JDK (com.sun.net.httpserver), no Android.
 * It serves POST /ws/mnchapp/<name>.php (JSON bodies of strings; replies are HTTP 200 with a JSON
 * object), /ws/mnchapp/hi/important-links.php, the multipart upload-file.php, and
 * GET /user/consmerdcs/<uid>/<file>. State is kept in memory; uploaded files in a temp directory.
 * Reference data (states, cities, sectors, categories, companies, natures, FAQs, contacts, links)
 * comes from stubs/server/data.json, read relative to the working directory.
 * OTPs are printed on the console in place of the SMS gateway.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    static final String AUTH_KEY = "YOUR_AUTH_KEY";
    static final String P = "/ws/mnchapp/";
    static final String FILES = "/user/consmerdcs/";
    static final long OTP_LIFE_MS = 10 * 60 * 1000L;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Sector block keys as complaint-register sends them ">" as complaint-details returns them
    // (same name when there is no ">").
    static final String[] SECTOR_KEYS = (
            "producttype>servicetype Ordernumber>ordernumber Transectionid>transectionid "
            + "Datepurchase>purchasedate cmpregnumber>useremail referencenumber>referenceNumber "
            + "Amountpaid>paidamount typemodel>typeAndModel datepurchase>datePurchase warranty>underWarranty "
            + "imeinoserialno>imeiNoSerialNo servicetagNo>serviceTagNo "
            + "nameadrssservicecetnr>nameAdressServiceCenter elecpaidamount>amountPaid "
            + "jbshtwono>jobSheetWorkorderNo eleccomplntnumber>complaintNumber mobnolandno>mobileLandlineNumber "
            + "connectionid>connectionId contype>connectionType amtdeducted>amountDeducted "
            + "complaintNumber>complaintNo nwlocation>networkLocationDetails "
            + "dthcblcustomerid>customerIdConnectionNo dthcblregisemailid>regMobileNoEmailId "
            + "dthcblcmplnnmbr>complaintNumber dthcbllcoaddrss>addressLCO automblemodelNo>modelNo "
            + "autombleVehiclenoApplicationno>VehiclenoApplicationno autombleChassisNumber>ChassisNumber "
            + "autombleEngineNumber>EngineNumber "
            + "automblenameAddressofDealerServiceCenter>nameAddressofDealerServiceCenter "
            + "agncysrvepymnt>modeOfPayment agncysrvceregnmbr>consumerRegno agncysrvceaccnttype>accountTye "
            + "agncysrvcetakn>typeServiceTaken agncysrvcedatetakn>dateServiceTaken "
            + "lifegenpolcynmbr>policyNumber lifegenameplan>planName lifegenpreamnt>premiumAmount "
            + "lifegentenreplan>tenureInsurancePlan lifegenprchseplan>datePurchase lifegenclmnmbr>claimNo "
            + "lifegenplcyname>policyHolderName lifensmeaddrss>nameAddressBranch "
            + "lpgpetmobnmbr>registeredMobileNo lpgpetid>consumerIdlpgid lpgpetaddrss>nameAdressGasAgency "
            + "lpgpetbookingdate>dateBooking lpgpetnmbrbooking>noOfBooking fourcreditcard>cardnumber "
            + "cardcustomerid>customerid cardregisemailid>usermail cardcmplnnmbr>referncenmbr "
            + "typeofloan>loantype loanaccntnmbr>accntnmber loanregisemailid>usermail tenureamount "
            + "cardpymntmode>paymentmode loancmplnnmbr>referncenmbr typeofaccount>accounttype "
            + "restcustomerid>customerid restregisemailid>usermail bankbranch>branch restcmplnnmbr>referncenmbr "
            + "nbfcLoanAcNo>LoanAcNo nbfcLoanAmount>LoanAmount nbfcEmiMode>EmiMode nbfcTenure>Tenure "
            + "nbfcDateDepositTaken>DateDepositTaken nbfcDepositFdNumber>DepositFdNumber "
            + "nbfcMaturityAmount>MaturityAmount PetrolPumpName AddressPetrolPump "
            + "fdDateDeliveryPurchase>DateDeliveryPurchase fdAmountPaid>AmountPaid "
            + "fdHotelRetailOutletFboName>HotelRetailOutletFboName fdFssaiLicenseNo>FssaiLicenseNo "
            + "pdsRationCardNo pdsFairPriceShopNo pdsAddressofFps CourierCaConsignmentNo>ccConsignmentNo "
            + "CourierCaBookingDate>ccBookingDate CourierCaAmountPaid>ccAmountPaid "
            + "CourierCaDestination>ccDestination grievancetype>gamaGrievanctype TypeofMedia "
            + "addressgama>gamaAddress").split(" ");

    // Keys each remark kind's rows carry (the app reads all of them).
    static final Map<String, List<String>> REMARK_KEYS = Map.of(
            "edit", List.of("updateddetails", "agentremark", "edate"),
            "company", List.of("companyremark", "companystatus", "attachedfile", "cremarkdate"),
            "department", List.of("deptremark", "deptstatus", "deptremarkdate", "dept"),
            "agent", List.of("agentremark", "agtstatus", "agtremarkdate"));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path files;
    private final Map<String, Object> data;
    private final Random random = new Random();

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();      // uid -> fields
    private final Map<String, List<String>> passwords = new HashMap<>();               // uid -> last 3 hashes
    private final Map<String, String[]> otps = new HashMap<>();      // number -> {code, purpose, expiry}
    private final Set<String> resetAllowed = new HashSet<>();         // numbers whose reset OTP was verified
    private final Map<String, Map<String, String>> grievances = new LinkedHashMap<>(); // docket -> fields
    private final Map<String, Map<String, List<Map<String, String>>>> remarks = new HashMap<>();
    private final Map<String, Map<String, String>> feedback = new HashMap<>();        // docket -> feedback
    private int lastUid = 1000;
    private long lastDocket = 2500000;

    private StubServer(int port) throws IOException {
        data = map(Json.parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                UTF_8)));
        files = Files.createTempDirectory("stubserver");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (var walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** The OTP pending for the number (what the SMS would carry), or null. */
    public synchronized String lastOtp(String number) {
        String[] o = otps.get(number);
        return o == null ? null : o[0];
    }

    /** Stores a remark (kind edit|company|department|agent) for a docket; agent and company rows
     *  also set the grievance's status / company status when they carry one. */
    public synchronized void addRemark(String kind, String docket, Map<String, String> fields) {
        List<String> keys = REMARK_KEYS.get(kind);
        if (keys == null) throw new IllegalArgumentException("kind: " + kind);
        Map<String, String> row = new LinkedHashMap<>();
        for (String k : keys) row.put(k, fields.getOrDefault(k, ""));
        row.putAll(fields);
        remarks.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(docket, k -> new ArrayList<>()).add(row);
        Map<String, String> g = grievances.get(docket);
        if (g == null) return;
        if (kind.equals("agent")) {
            g.put("aremark", row.get("agentremark"));
            if (!row.get("agtstatus").isEmpty()) g.put("status", row.get("agtstatus"));
        } else if (kind.equals("company") && !row.get("companystatus").isEmpty()) {
            g.put("compstatus", row.get("companystatus"));
        }
    }

    /** A copy of the grievance as stored (keys as complaint-register sent them, plus docket, status,
     *  consumerstatus, usercomment, supportDoc1..3 ...), or null. */
    public synchronized Map<String, String> grievance(String docket) {
        Map<String, String> g = grievances.get(docket);
        return g == null ? null : new HashMap<>(g);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES) && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring(FILES.length()));
                return;
            }
            if (!path.startsWith(P) || !ex.getRequestMethod().equals("POST")) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            String name = path.substring(P.length());
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> reply;
            if (name.equals("upload-file.php")) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                Map<String, String> req = new HashMap<>();
                Object parsed = body.length == 0 ? null : Json.parse(new String(body, UTF_8));
                if (parsed instanceof Map) {
                    for (Map.Entry<String, Object> e : map(parsed).entrySet()) {
                        req.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
                    }
                }
                synchronized (this) {
                    reply = call(name, req);
                }
            }
            // The Hindi screen re-decodes the text it got as ISO-8859-1 bytes into UTF-8, so the
            // raw UTF-8 bytes go out labelled ISO-8859-1 for the client to read them byte for byte.
            send(ex, reply == null ? 404 : 200, Json.write(reply == null ? Map.of() : reply).getBytes(UTF_8),
                    name.startsWith("hi/") ? "application/json; charset=ISO-8859-1" : "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 200, Json.write(r("400", "Bad request: " + e)).getBytes(UTF_8), "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        Path f = parts.length == 2 && !rest.contains("..") ? files.resolve(parts[0]).resolve(parts[1]) : null;
        if (f == null || !Files.isRegularFile(f)) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String n = parts[1].toLowerCase();
        send(ex, 200, Files.readAllBytes(f), n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
    }

    // ---------------------------------------------------------------- calls

    private Map<String, Object> call(String name, Map<String, String> q) {
        if (!AUTH_KEY.equals(q.get("authkey"))) return r("802", "Invalid Auth key");
        switch (name) {
            case "login.php": return login(q);
            case "check_availability.php": return checkAvailability(q);
            case "registration.php": return registration(q);
            case "otp-code.php": return otp(q, "signup");
            case "verify-otp.php": return otp(q, "forgot");
            case "resend.php": return resend(q);
            case "forgot-password.php": return forgotPassword(q);
            case "reset-password.php": return resetPassword(q);
            case "change-password.php": return changePassword(q);
            case "dashboard.php": return dashboard(q);
            case "user-profile-selectdata.php": return profile(q);
            case "user-profile-insertdata.php": return updateProfile(q);
            case "state.php": return r("200", list("states"));
            case "city.php": return r("200", lookup("cities", q.get("StateId")));
            case "sector.php": return r("200", list("sectors"));
            case "category.php": return listOr400(lookup("categories", q.get("indusId")));
            case "company.php": return listOr400(lookupOrDefault("companies", q.get("category")));
            case "fop-category.php": return listOr400(lookupOrDefault("natures", q.get("category")));
            case "complaint-register.php": return register(q);
            case "complaint-history.php": return history(q);
            case "complaint-details.php": return details(q);
            case "edit-remark.php": return remarks("edit", q);
            case "company-remark.php": return remarks("company", q);
            case "departremrk.php": return remarks("department", q);
            case "agent-remark.php": return remarks("agent", q);
            case "get-feedback.php": return getFeedback(q);
            case "feedback.php": return sendFeedback(q);
            case "user-closer.php": return close(q);
            case "track-complaint.php": return track(q);
            case "faqs-list.php": return faqsList();
            case "faq-details.php": return listOr400(lookup("faqs", q.get("sectorName")));
            case "contact-statedetail.php": return contacts(q);
            case "important-links.php": return links("DepartmentEnglish");
            case "hi/important-links.php": return links("DepartmentHindi");
            default: return null;
        }
    }

    private Map<String, Object> login(Map<String, String> q) {
        Map<String, String> u = userBy("emailId", v(q, "email"));
        if (u == null) u = userBy("mobNumber", v(q, "email"));
        if (u == null || !u.get("verified").equals("1")) return r("400", "You are not Registered with us.");
        if (!last(passwords.get(u.get("uid"))).equals(v(q, "pwd"))) return r("300", "UserName or Password Incorrect");
        return r("200", obj("uid", u.get("uid"), "FirstName", u.get("firstName"), "LastName", u.get("lastName"),
                "EmailId", u.get("emailId"), "ContactNumber", u.get("mobNumber")));
    }

    private Map<String, Object> checkAvailability(Map<String, String> q) {
        if (q.containsKey("email")) {
            return verifiedUserBy("emailId", v(q, "email")) != null ? r("306", "Email Id already exists")
                    : r("200", "Email Id Verified Successfully");
        }
        if (q.containsKey("mobNumber")) {
            return verifiedUserBy("mobNumber", v(q, "mobNumber")) != null ? r("306", "Mobile Number already exists")
                    : r("200", "Mobile Number Verified Successfully");
        }
        return r("400", "Nothing to check");
    }

    private Map<String, Object> registration(Map<String, String> q) {
        String number = v(q, "userNumber"), email = v(q, "userEmail");
        if (v(q, "fName").isEmpty() || number.isEmpty() || email.isEmpty() || v(q, "password").isEmpty()) {
            return r("400", "Incomplete details");
        }
        if (verifiedUserBy("mobNumber", number) != null || verifiedUserBy("emailId", email) != null) {
            return r("306", "User already exists");
        }
        // An unfinished sign-up with the same number or email is replaced.
        users.values().removeIf(u -> u.get("mobNumber").equals(number) || u.get("emailId").equalsIgnoreCase(email));
        String uid = String.valueOf(++lastUid);
        Map<String, String> u = new HashMap<>(Map.of("uid", uid, "firstName", v(q, "fName"), "lastName", v(q, "lName"),
                "gender", v(q, "gender"), "region", v(q, "region"), "mobNumber", number, "emailId", email, "verified", "0"));
        for (String k : new String[]{"age", "address", "pincode", "altNumber", "stCode", "ctCode"}) u.put(k, "null");
        users.put(uid, u);
        passwords.put(uid, new ArrayList<>(List.of(v(q, "password"))));
        issueOtp(number, "signup");
        return r("200", "OTP sent to " + number);
    }

    // Sign-up (otp-code) and forgot-password (verify-otp) OTPs; a forgot one allows one reset.
    private Map<String, Object> otp(Map<String, String> q, String purpose) {
        String number = v(q, "number"), code = checkOtp(number, v(q, "code"), purpose);
        if (!code.equals("200")) return r(code, code.equals("201") ? "OTP Expired" : "OTP Mismatch");
        if (purpose.equals("signup")) userBy("mobNumber", number).put("verified", "1");
        else resetAllowed.add(number);
        return r("200", purpose.equals("signup") ? "Registered Successfully" : "OTP Verified");
    }

    private Map<String, Object> resend(Map<String, String> q) {
        String number = v(q, "number");
        String[] o = otps.get(number);
        if (o == null || userBy("mobNumber", number) == null) return r("400", "No OTP requested for this number");
        issueOtp(number, o[1]);
        Map<String, Object> m = r("200", "OTP sent again");
        m.put("otp", "sent");
        return m;
    }

    private Map<String, Object> forgotPassword(Map<String, String> q) {
        String number = v(q, "forgeteml");
        if (verifiedUserBy("mobNumber", number) == null) return r("102", "Not a Registered Number");
        resetAllowed.remove(number);
        issueOtp(number, "forgot");
        return r("200", "OTP sent to " + number);
    }

    private Map<String, Object> resetPassword(Map<String, String> q) {
        String number = v(q, "number");
        Map<String, String> u = verifiedUserBy("mobNumber", number);
        if (u == null || !resetAllowed.contains(number)) return r("400", "OTP not verified");
        Map<String, Object> m = newPassword(u, v(q, "newpsswrd"), v(q, "confrmpss"));
        if (m == null) {
            resetAllowed.remove(number);
            m = r("200", "Password Changed Successfully");
        }
        return m;
    }

    private Map<String, Object> changePassword(Map<String, String> q) {
        Map<String, String> u = users.get(v(q, "uid"));
        if (u == null) return r("400", "User not found");
        if (!last(passwords.get(u.get("uid"))).equals(v(q, "oldpss"))) return r("104", "Old Password is incorrect");
        Map<String, Object> m = newPassword(u, v(q, "newpsswrd"), v(q, "confrmpss"));
        return m != null ? m : r("200", "Password Changed Successfully");
    }

    // Null when the password was set; otherwise the refusal.
    private Map<String, Object> newPassword(Map<String, String> u, String pwd, String confirm) {
        if (pwd.isEmpty() || !pwd.equals(confirm)) return r("400", "Passwords do not match");
        List<String> h = passwords.get(u.get("uid"));
        if (h.contains(pwd)) return r("103", "Password should be different from 3 previous Passwords");
        h.add(pwd);
        if (h.size() > 3) h.remove(0);
        return null;
    }

    private Map<String, Object> dashboard(Map<String, String> q) {
        if (!users.containsKey(v(q, "uid"))) return r("400", "No data found");
        int total = 0, dispose = 0;
        for (Map<String, String> g : grievancesOf(v(q, "uid"))) {
            total++;
            String s = g.get("status");
            if (s.equalsIgnoreCase("dispose off") || s.equalsIgnoreCase("closed")) dispose++;
        }
        return r("200", List.of(obj("total", "" + total, "dispose", "" + dispose, "pending", "" + (total - dispose))));
    }

    private Map<String, Object> profile(Map<String, String> q) {
        Map<String, String> u = users.get(v(q, "uid"));
        if (u == null) return r("400", "User not found");
        Map<String, Object> m = r("200", "Success");
        m.put("data", List.of(obj("firstName", u.get("firstName"), "lastName", u.get("lastName"),
                "mobNumber", u.get("mobNumber"), "age", u.get("age"), "address", u.get("address"),
                "pincode", u.get("pincode"), "gender", u.get("gender"), "region", u.get("region"),
                "altNumber", u.get("altNumber"), "emailId", u.get("emailId"),
                "ctname", cityName(u.get("stCode"), u.get("ctCode")), "stname", stateName(u.get("stCode")))));
        return m;
    }

    private Map<String, Object> updateProfile(Map<String, String> q) {
        Map<String, String> u = users.get(v(q, "uid"));
        if (u == null) return r("400", "User not found");
        String email = v(q, "UserEmail");
        Map<String, String> other = verifiedUserBy("emailId", email);
        if (other != null && other != u) return r("306", "Email Id already exists");
        String[][] keys = {{"FirstName", "firstName"}, {"LastName", "lastName"}, {"gender", "gender"},
                {"region", "region"}, {"age", "age"}, {"alternateNumber", "altNumber"}, {"userAddress", "address"},
                {"userPincode", "pincode"}, {"userState", "stCode"}, {"userCity", "ctCode"}, {"UserEmail", "emailId"}};
        for (String[] k : keys) if (q.containsKey(k[0])) u.put(k[1], q.get(k[0]));
        Map<String, Object> m = r("200", "Profile updated Successfully");
        m.put("Status", "Profile updated Successfully");
        return m;
    }

    private Map<String, Object> register(Map<String, String> q) {
        Map<String, String> u = users.get(v(q, "userid"));
        if (u == null) return r("400", "User not found");
        if (v(q, "complaintDetails").length() > 2000) return r("112", "Complaint details should not have more than 2000 characters");
        if (v(q, "state").isEmpty() || v(q, "industry").isEmpty() || v(q, "category").isEmpty()
                || v(q, "complaintDetails").isEmpty()) {
            return r("400", "Incomplete details");
        }
        String docket = String.valueOf(++lastDocket);
        Map<String, String> g = new HashMap<>(q);
        g.remove("authkey");
        g.put("docket", docket);
        g.put("regdate", LocalDateTime.now().format(DATE));
        for (String k : new String[]{"status", "supportDoc1", "supportDoc2", "supportDoc3", "aremark", "compstatus",
                "consumerstatus"}) g.put(k, "");
        g.put("usercomment", "null");
        g.put("userCommentDate", "null");
        grievances.put(docket, g);
        Map<String, Object> m = r("200", "Your grievance is registered, docket number " + docket);
        m.put("complaintNumber", docket);
        return m;
    }

    private Map<String, Object> history(Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> g : grievancesOf(v(q, "uid"))) {
            rows.add(obj("complaintnumber", g.get("docket"), "statename", stateName(g.get("state")),
                    "regdate", g.get("regdate"), "status", g.get("status"), "Seccode", g.get("industry"),
                    "catcode", g.get("category")));
        }
        Collections.reverse(rows);
        return rows.isEmpty() ? r("400", "No data found") : r("200", rows);
    }

    private Map<String, Object> details(Map<String, String> q) {
        Map<String, String> g = grievances.get(v(q, "complainnumber"));
        if (g == null || !g.get("userid").equals(v(q, "uid"))) return r("400", "No data found");
        Map<String, String> u = users.get(g.get("userid"));
        Map<String, Object> d = obj("complaintnumber", g.get("docket"), "pgdocket", "null", "uid", g.get("userid"),
                "fname", u.get("firstName"), "lname", u.get("lastName"), "mnumber", v(g, "number"),
                "supportDoc1", g.get("supportDoc1"), "supportDoc2", g.get("supportDoc2"),
                "supportDoc3", g.get("supportDoc3"), "mode", "Mobile App", "ctype", v(g, "type"),
                "statename", stateName(g.get("state")), "pcityname", cityName(g.get("state"), v(g, "city")),
                "sector", name("sectors", null, "sectorCode", g.get("industry"), "sectorName"),
                "category", name("categories", g.get("industry"), "categoryCode", g.get("category"), "categoryName"),
                "subcategory", g.containsKey("subcategory") ? g.get("subcategory") : "null",
                "convernamec", v(g, "convergencename"), "nonconvername", v(g, "nonconvergence"),
                "agencydetails", v(g, "dealerdetails"), "companypincode", "null", "fop", v(g, "fop"),
                "compdetails", v(g, "complaintDetails"), "productvalue", v(g, "productvalue"),
                "aremark", g.get("aremark"), "regdate", g.get("regdate"), "status", g.get("status"),
                "usercomment", g.get("usercomment"), "userCommentDate", g.get("userCommentDate"),
                "compstatus", g.get("compstatus"));
        for (String k : SECTOR_KEYS) {
            String[] p = k.split(">");
            if (g.containsKey(p[0])) d.put(p[p.length - 1], g.get(p[0]));
        }
        if (g.containsKey("grievancetype")) d.put("gamagamaMisleading", d.get("category"));
        if (g.containsKey("automblemodelNo")) d.put("rcNoRegistrationno", "null");
        return r("200", List.of(d));
    }

    private Map<String, Object> remarks(String kind, Map<String, String> q) {
        List<Map<String, String>> rows = remarks.getOrDefault(kind, Map.of()).get(v(q, "complainNumber"));
        return rows == null ? r("400", "No remarks found") : r("200", new ArrayList<Object>(rows));
    }

    private Map<String, Object> getFeedback(Map<String, String> q) {
        Map<String, String> f = feedback.get(v(q, "complainNumber"));
        return f == null ? r("400", "No feedback found") : r("200", List.of(f));
    }

    private Map<String, Object> sendFeedback(Map<String, String> q) {
        String docket = v(q, "complainNumber");
        if (!grievances.containsKey(docket) || !v(q, "satisfactionlevel").matches("[1-5]")) {
            return r("400", "Feedback not saved");
        }
        feedback.put(docket, Map.of("satisfactionlevel", v(q, "satisfactionlevel"), "remark", v(q, "remark"),
                "feedbackdate", LocalDateTime.now().format(DATE)));
        return r("200", "Feedback sent successfully");
    }

    private Map<String, Object> close(Map<String, String> q) {
        Map<String, String> g = grievances.get(v(q, "complainnumber"));
        if (g == null) return r("400", "No data found");
        String s = g.get("status");
        if (s.equalsIgnoreCase("closed") || s.equalsIgnoreCase("dispose off")) return r("400", "Grievance already closed");
        g.put("status", q.getOrDefault("status", "closed"));
        g.put("consumerstatus", v(q, "consumerstatus"));
        g.put("usercomment", v(q, "remark"));
        g.put("userCommentDate", LocalDateTime.now().format(DATE));
        return r("200", "Grievance closed successfully");
    }

    private Map<String, Object> track(Map<String, String> q) {
        Map<String, String> g = grievances.get(v(q, "docketNumber"));
        Map<String, String> u = g == null ? null : users.get(g.get("userid"));
        String contact = v(q, "consumerNumber");
        if (u == null || contact.isEmpty() || !(contact.equals(v(g, "number")) || contact.equals(u.get("mobNumber")))) {
            return r("400", "No complaint found");
        }
        boolean ad = g.containsKey("grievancetype");
        return r("200", List.of(obj("complainNumber", g.get("docket"), "complaintType", v(g, "type"),
                "userEmailId", u.get("emailId"), "aremark", g.get("aremark"), "userId", g.get("userid"),
                "complaintDetails", v(g, "complaintDetails"), "companyStatus", g.get("compstatus"),
                "supportDoc1", g.get("supportDoc1"), "supportDoc2", g.get("supportDoc2"),
                "supportDoc3", g.get("supportDoc3"), "complaintStatus", g.get("status"),
                "agentRemark", g.get("aremark"), "complaintRegDate", g.get("regdate"),
                "userContactNumber", v(g, "number"), "firstName", u.get("firstName"), "mobNumber", u.get("mobNumber"),
                "Gama Misleading", ad ? name("categories", g.get("industry"), "categoryCode", g.get("category"),
                        "categoryName") : "", "Gama Grievanc Type", v(g, "grievancetype"),
                "Types of Media", v(g, "TypeofMedia"), "Gama Address", v(g, "addressgama"))));
    }

    private Map<String, Object> faqsList() {
        List<Object> rows = new ArrayList<>();
        for (String s : map(data.get("faqs")).keySet()) rows.add(obj("sectorName", s));
        return r("200", rows);
    }

    private Map<String, Object> contacts(Map<String, String> q) {
        List<Object> rows = lookup("contacts", q.get("stateCode"));
        if (rows.isEmpty()) return r("400", "No data found");
        rows = new ArrayList<>(rows);
        rows.sort(Comparator.comparing(o -> !"State Commission".equalsIgnoreCase(String.valueOf(map(o).get("commissionname")))));
        return r("200", rows);
    }

    private Map<String, Object> links(String nameKey) {
        List<Object> rows = new ArrayList<>();
        for (Object o : list("links")) rows.add(obj(nameKey, map(o).get(nameKey), "Website", map(o).get("Website")));
        return r("200", rows);
    }

    // ---------------------------------------------------------------- uploads

    private Map<String, Object> upload(String contentType, byte[] body) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return up("400", "Not a multipart request");
        Map<String, String> text = new HashMap<>();
        Map<String, String[]> fileNames = new LinkedHashMap<>();
        Map<String, byte[]> fileBytes = new HashMap<>();
        // Each part starts after CRLF "--boundary"; a leading CRLF makes the first one alike.
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(ISO_8859_1);
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
            int next = indexOf(all, delim, start);
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(all, start, headEnd - start, UTF_8);
            String partName = attr(head, "name"), fileName = attr(head, "filename");
            byte[] bytes = Arrays.copyOfRange(all, headEnd + 4, next);
            if (fileName == null) {
                text.put(partName, new String(bytes, UTF_8));
            } else {
                fileNames.put(partName, new String[]{fileName});
                fileBytes.put(partName, bytes);
            }
            pos = next;
        }
        synchronized (this) {
            if (!AUTH_KEY.equals(text.get("authkey"))) return up("802", "Invalid Auth key");
            String uid = text.getOrDefault("uid", ""), docket = text.getOrDefault("complaintNumber", "");
            Map<String, String> g = grievances.get(docket);
            if (g == null || !g.get("userid").equals(uid)) return up("400", "No such grievance");
            int saved = 0;
            for (Map.Entry<String, String[]> e : fileNames.entrySet()) {
                String part = e.getKey();
                if (!part.matches("document[123]")) continue;
                String original = e.getValue()[0];
                int dot = original.lastIndexOf('.');
                String ext = dot >= 0 ? original.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
                String stored = docket + "_" + part + ext;
                Path dir = Files.createDirectories(files.resolve(uid));
                Files.write(dir.resolve(stored), fileBytes.get(part));
                g.put("supportDoc" + part.charAt(8), stored);
                saved++;
            }
            return saved == 0 ? up("400", "No document received") : up("200", "File uploaded successfully");
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private void issueOtp(String number, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(number, new String[]{code, purpose, String.valueOf(System.currentTimeMillis() + OTP_LIFE_MS)});
        System.out.println("[stubserver] SMS to " + number + ": your OTP is " + code + " (" + purpose + ")");
    }

    // "200" and the OTP is used up, "201" expired, "400" mismatch or none pending for that purpose.
    private String checkOtp(String number, String code, String purpose) {
        String[] o = otps.get(number);
        if (o == null || !o[1].equals(purpose)) return "400";
        if (System.currentTimeMillis() > Long.parseLong(o[2])) return "201";
        if (!o[0].equals(code)) return "400";
        otps.remove(number);
        return "200";
    }

    private Map<String, String> userBy(String key, String value) {
        for (Map<String, String> u : users.values()) if (!value.isEmpty() && u.get(key).equalsIgnoreCase(value)) return u;
        return null;
    }

    private Map<String, String> verifiedUserBy(String key, String value) {
        Map<String, String> u = userBy(key, value);
        return u != null && u.get("verified").equals("1") ? u : null;
    }

    private List<Map<String, String>> grievancesOf(String uid) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> g : grievances.values()) if (g.get("userid").equals(uid)) l.add(g);
        return l;
    }

    private String stateName(String code) {
        return name("states", null, "stCode", code, "stateName");
    }

    private String cityName(String state, String code) {
        return name("cities", state, "cityCode", code, "CityName");
    }

    // The name field of the row whose code field matches, from a list (group null) or a grouped list.
    private String name(String table, String group, String codeKey, String code, String nameKey) {
        for (Object o : group == null ? list(table) : lookup(table, group)) {
            if (map(o).get(codeKey).equals(code)) return String.valueOf(map(o).get(nameKey));
        }
        return "null";
    }

    private List<Object> list(String table) {
        return list(data.get(table));
    }

    private List<Object> lookup(String table, String key) {
        Object l = map(data.get(table)).get(key);
        return l == null ? List.of() : list(l);
    }

    private List<Object> lookupOrDefault(String table, String key) {
        List<Object> l = lookup(table, key);
        return l.isEmpty() ? lookup(table, "*") : l;
    }

    private static Map<String, Object> listOr400(List<Object> rows) {
        return rows.isEmpty() ? r("400", "No data found") : r("200", rows);
    }

    private static String v(Map<String, String> m, String key) {
        String s = m.get(key);
        return s == null ? "" : s;
    }

    private static String last(List<String> l) {
        return l.get(l.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> r(String code, Object description) {
        return obj("StatusCode", code, "StatusDescription", description);
    }

    private static Map<String, Object> up(String code, String data) {
        return obj("statusCode", code, "StatusData", data);
    }
}
