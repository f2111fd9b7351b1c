// Stand-in for the app's job-board server: in-memory store seeded from /jobboard/seed.json, answering each api.php action.
package jobboard;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

public class Store {
    public JsonObject config;
    public final JsonArray countries, cities, categories, users, companies, devices, jobs;
    public final JsonArray applications = new JsonArray(), userDevices = new JsonArray();
    public final Map<String, byte[]> resumes = new HashMap<>();
    private final JsonObject userDefaults;

    public Store() {
        JsonObject s = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/jobboard/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        config = s.getAsJsonObject("config");
        countries = s.getAsJsonArray("countries"); cities = s.getAsJsonArray("cities"); categories = s.getAsJsonArray("categories");
        users = s.getAsJsonArray("users"); companies = s.getAsJsonArray("companies"); devices = s.getAsJsonArray("devices"); jobs = s.getAsJsonArray("jobs");
        userDefaults = s.getAsJsonObject("user_defaults");
        for (JsonElement u : users) fill(u.getAsJsonObject(), userDefaults);
        for (JsonElement j : jobs) fill(j.getAsJsonObject(), s.getAsJsonObject("job_defaults"));
    }

    static void fill(JsonObject o, JsonObject d) { for (String k : d.keySet()) if (!o.has(k)) o.add(k, d.get(k)); }

    static boolean blank(String v) { return v == null || v.isEmpty() || v.equals("null"); }

    static String str(JsonObject o, String k) { return o == null || !o.has(k) ? "" : o.get(k).getAsString(); }

    static int num(String v) { try { return Integer.parseInt(v); } catch (Exception e) { return 0; } }

    static int id(JsonObject o, String k) { return num(str(o, k)); }

    static JsonObject find(JsonArray a, String key, String val) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), key).equalsIgnoreCase(val)) return e.getAsJsonObject();
        return null;
    }

    static int nextId(JsonArray a, String key) { int m = 0; for (JsonElement e : a) m = Math.max(m, id(e.getAsJsonObject(), key)); return m + 1; }

    static JsonObject pick(JsonObject src, String... keys) { JsonObject o = new JsonObject(); for (String k : keys) o.add(k, src.get(k)); return o; }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof Number ? new JsonPrimitive((Number) kv[i + 1]) : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return o;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject err(String m) { return obj("status", "error", "message", m); }

    static JsonObject ok(String m, JsonElement data) {
        JsonObject o = m == null ? obj("status", "ok") : obj("status", "ok", "message", m);
        o.add("data", data.isJsonArray() ? data : one(data));
        return o;
    }

    static JsonArray one(JsonElement o) { JsonArray a = new JsonArray(); a.add(o); return a; }

    public synchronized JsonElement handle(String action, Map<String, String> p, String base) {
        JsonObject u = find(users, "user_id", p.get("user_id")), d = find(devices, "devi_id", p.get("devi_id")), c, j;
        switch (String.valueOf(action)) {
            case "device_check":
                d = find(devices, "devi_android_id", p.get("devi_android_id"));
                return one(d == null ? obj("devi_id", 0) : pick(d, "devi_id", "devi_android_id", "devi_fcm_token", "devi_onesignal_id", "devi_onesignal_is_subscribed"));
            case "device_register":
                d = find(devices, "devi_android_id", p.get("devi_android_id"));
                if (d == null) devices.add(d = obj("devi_id", nextId(devices, "devi_id"), "devi_status", 1, "devi_location", "", "devi_onesignal_id", "", "devi_fcm_token", ""));
                return one(obj("devi_id", id(setDevice(d, p), "devi_id")));
            case "device_update":
                if (d != null) setDevice(d, p);
                if (d != null && !p.getOrDefault("devi_onesignal_user_id", "").isEmpty()) d.addProperty("devi_onesignal_id", p.get("devi_onesignal_user_id"));
                return one(obj("devi_id", id(d, "devi_id")));
            case "app_config":
                c = config.deepCopy();
                if (d != null) put(c, "devi_id", id(d, "devi_id"), "devi_location", str(d, "devi_location"), "devi_status", id(d, "devi_status"));
                return ok(null, c);
            case "countries": return ok(null, countries.deepCopy());
            case "cities": {
                JsonArray a = new JsonArray();
                for (JsonElement e : cities) if (blank(p.get("coun_id")) || str(e.getAsJsonObject(), "city_coun_id").equals(p.get("coun_id"))) a.add(e.deepCopy());
                return a.size() == 0 ? err("No city found") : ok(null, a);
            }
            case "categories": return ok(null, categories.deepCopy());
            case "sign_up": {
                for (String k : new String[]{"user_type", "user_coun_id", "user_name", "user_email", "user_password"}) if (blank(p.get(k))) return err("Please fill in all fields");
                if (find(users, "user_email", p.get("user_email")) != null) return err("This email is already registered");
                int id = nextId(users, "user_id");
                users.add(u = obj("user_id", id, "user_type", p.get("user_type"), "user_coun_id", num(p.get("user_coun_id")), "user_name", p.get("user_name"),
                        "user_email", p.get("user_email"), "user_password", p.get("user_password")));
                fill(u, userDefaults);
                return ok("Sign up successful", obj("user_id", id));
            }
            case "sign_in":
                u = find(users, "user_email", p.get("user_email"));
                if (u == null || !str(u, "user_password").equals(p.get("user_password"))) return err("Invalid email or password");
                return ok("Sign in successful", pick(u, "user_id", "user_name", "user_email", "user_type", "user_has_outline", "user_has_resume", "user_resume"));
            case "user_device": {
                if (d != null) d.addProperty("devi_user_id", p.get("user_id"));
                int id = nextId(userDevices, "user_device_id");
                userDevices.add(obj("user_device_id", id, "user_id", num(p.get("user_id")), "devi_id", num(p.get("devi_id"))));
                return one(obj("user_device_id", id));
            }
            case "profile":
                if (u == null) return err("User not found");
                c = find(companies, "outl_user_id", str(u, "user_id"));
                return ok(null, put(pick(u, "user_id", "user_name", "user_email", "user_type", "user_image", "user_has_outline", "user_has_resume", "user_resume"),
                        "coun_id", str(u, "user_coun_id"), "coun_name", str(find(countries, "coun_id", str(u, "user_coun_id")), "coun_name"),
                        "outl_id", id(c, "outl_id"), "outl_verified", id(c, "outl_verified"), "outl_name", str(c, "outl_name")));
            case "edit_profile":
                if (u == null) return err("User not found");
                if (blank(p.get("user_name"))) return err("Please enter your name");
                u.addProperty("user_name", p.get("user_name"));
                if (!blank(p.get("user_coun_id"))) u.addProperty("user_coun_id", num(p.get("user_coun_id")));
                return ok("Profile updated", obj("user_id", id(u, "user_id")));
            case "jobs": return search(p);
            case "job": {
                if ((j = find(jobs, "job_id", p.get("job_id"))) == null) return err("No job found");
                JsonObject o = new JsonObject();
                for (String k : j.keySet()) if (k.startsWith("job_")) o.addProperty(k, str(j, k));
                c = find(companies, "outl_id", str(j, "job_outline_id"));
                return ok(null, put(o, "job_city_id", id(j, "job_city_id"), "job_cate_id", id(j, "job_cate_id"), "outl_name", str(c, "outl_name"), "outl_email", str(c, "outl_email"),
                        "city_name", str(find(cities, "city_id", str(j, "job_city_id")), "city_name"), "cate_name", str(find(categories, "cate_id", str(j, "job_cate_id")), "cate_name")));
            }
            case "add_job": {
                if ((c = find(companies, "outl_id", p.get("job_outline_id"))) == null) return err("Please add your company first");
                if (blank(p.get("job_title"))) return err("Please enter the job title");
                jobs.add(j = new JsonObject());
                for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().startsWith("job_")) j.addProperty(e.getKey(), e.getValue());
                put(j, "job_id", nextId(jobs, "job_id"), "job_outline_id", id(c, "outl_id"), "job_cate_id", num(p.get("job_cate_id")), "job_city_id", num(p.get("job_city_id")),
                        "job_created_at", LocalDate.now().toString(), "user_source", "user");
                return ok("Job added", pick(j, "job_id"));
            }
            case "company": {
                if ((c = find(companies, "outl_id", p.get("outl_id"))) == null) return err("No company found");
                int n = 0;
                for (JsonElement e : jobs) if (str(e.getAsJsonObject(), "job_outline_id").equals(str(c, "outl_id"))) n++;
                return ok(null, put(pick(c, "outl_id", "outl_name", "outl_email", "outl_description", "outl_verified"), "cate_name", str(find(categories, "cate_id", str(c, "outl_cate_id")), "cate_name"),
                        "city_name", str(find(cities, "city_id", str(c, "outl_city_id")), "city_name"), "total_jobs", n));
            }
            case "add_company":
                if (u == null) return err("Please sign in first");
                if (blank(p.get("outl_name"))) return err("Please enter the company name");
                companies.add(c = obj("outl_id", nextId(companies, "outl_id"), "outl_user_id", id(u, "user_id"), "outl_name", p.get("outl_name"), "outl_email", p.getOrDefault("outl_email", ""),
                        "outl_description", p.getOrDefault("outl_description", ""), "outl_verified", 0, "outl_cate_id", num(p.get("outl_cate_id")), "outl_city_id", num(p.get("outl_city_id"))));
                u.addProperty("user_has_outline", "1");
                return ok("Company added", pick(c, "outl_id", "outl_verified", "outl_name"));
            case "apply":
                if (u == null) return err("Please sign in to apply");
                if (find(jobs, "job_id", p.get("job_id")) == null) return err("No job found");
                if (blank(p.get("appl_email"))) return err("Please enter your email");
                applications.add(obj("appl_id", nextId(applications, "appl_id"), "job_id", num(p.get("job_id")), "user_id", id(u, "user_id"),
                        "appl_email", p.getOrDefault("appl_email", ""), "appl_message", p.getOrDefault("appl_message", "")));
                return ok("Application sent", obj("user_id", id(u, "user_id")));
            case "upload_resume": {
                if (u == null) return err("Please sign in first");
                String name = String.valueOf(p.get("resume_name")).replace('/', '_'), uid = str(u, "user_id");
                byte[] data;
                try { data = Base64.getMimeDecoder().decode(String.valueOf(p.get("resume_data")).replace(' ', '+')); } catch (IllegalArgumentException e) { data = new byte[0]; }
                if (blank(name) || data.length == 0) return err("Please choose a resume file");
                String link = base + "resumes/" + uid + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
                resumes.put(uid + "/" + name, data);
                put(u, "user_has_resume", "1", "user_resume", link);
                return ok("Resume uploaded", obj("user_id", id(u, "user_id"), "user_resume", link));
            }
            default: return err("Unknown action");
        }
    }

    private JsonObject setDevice(JsonObject d, Map<String, String> p) {
        // "" means unchanged: a value the server holds is kept
        for (Map.Entry<String, String> e : p.entrySet())
            if (e.getKey().startsWith("devi_") && !e.getKey().equals("devi_id") && !(e.getValue().isEmpty() && d.has(e.getKey()))) d.addProperty(e.getKey(), e.getValue());
        d.addProperty("devi_onesignal_is_subscribed", num(str(d, "devi_onesignal_is_subscribed")));
        return d;
    }

    private JsonObject search(Map<String, String> p) {
        String q = p.get("search");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : jobs) {
            JsonObject j = e.getAsJsonObject(), c = find(companies, "outl_id", str(j, "job_outline_id"));
            String city = str(find(cities, "city_id", str(j, "job_city_id")), "city_name");
            if (!match(p, "city_id", j, "job_city_id") || !match(p, "cate_id", j, "job_cate_id") || !match(p, "outl_id", j, "job_outline_id")) continue;
            String text = (str(j, "job_title") + " " + str(j, "job_designation") + " " + str(c, "outl_name") + " " + city).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : blank(q) ? new String[0] : q.toLowerCase(Locale.ROOT).split("[-\\s]+")) all &= text.contains(w);
            if (all) found.add(obj("job_id", str(j, "job_id"), "job_outline_id", str(j, "job_outline_id"), "job_title", str(j, "job_title"), "outl_name", str(c, "outl_name"),
                    "job_created_at", str(j, "job_created_at"), "job_designation", str(j, "job_designation"), "city_name", city, "outl_email", str(c, "outl_email"), "user_source", str(j, "user_source")));
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "job_created_at")).thenComparingInt(o -> id(o, "job_id")).reversed());
        int from = (Math.max(1, num(p.get("page"))) - 1) * 10;
        if (from >= found.size()) return err("No job found");
        JsonArray a = new JsonArray();
        for (JsonObject o : found.subList(from, Math.min(found.size(), from + 10))) a.add(o);
        JsonObject r = obj("status", "ok", "total_records", found.size());
        r.add("data", a);
        return r;
    }

    private static boolean match(Map<String, String> p, String key, JsonObject j, String field) { return blank(p.get(key)) || str(j, field).equals(p.get(key)); }
}
