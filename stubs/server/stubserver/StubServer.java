// Stand-in for the eRFI project's server (which can't be had here): a small HTTP server on
// loopback that answers every call of shared/server-contract.md from in-memory state seeded from
// stubs/seed.json (users, projects, sections, RFI kinds and types, look-up lists, RFIs, chainage
// break-ups). Replies are computed from that state and the values sent; saves move RFIs through
// new -> submitted -> evaluated -> reviewed. Plain Java 8 + Gson, no other library.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StubServer {

    /** Thrown by the helpers when a call lacks what it needs; answered as success "false". */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final List<JsonObject> rfis = new ArrayList<>();
    private final List<JsonObject> breakups = new ArrayList<>();
    private int nextRfiId = 1, nextBreakupId = 1;
    private final boolean verbose = Boolean.getBoolean("stub.verbose");

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with fresh state from the seed file. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        String file = System.getProperty("stub.seed", "stubs/seed.json");
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonObject o : all("rfis")) {
            rfis.add(o.deepCopy());
            nextRfiId = Math.max(nextRfiId, o.get("id").getAsInt() + 1);
        }
        for (JsonObject o : all("breakups")) {
            breakups.add(o.deepCopy());
            nextBreakupId = Math.max(nextBreakupId, o.get("id").getAsInt() + 1);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Base URL ending in a slash; the app appends the endpoint path. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if ((query == null || query.isEmpty()) && !body.trim().isEmpty()) query = body.trim();
            List<String> p = params(query);
            String path = ex.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = dispatch(endpoint, p);
                } catch (Fail f) {
                    reply = fail(f.getMessage());
                } catch (RuntimeException e) {
                    reply = fail("Server error: " + e);
                }
            }
            int code = 200;
            if (reply == null) {
                code = 404;
                reply = fail("Unknown call: " + endpoint);
            }
            if (verbose) System.err.println("[stub] " + endpoint + " " + p + " -> " + reply);
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** The values of every "p" parameter, in order; "p=" gives "". */
    static List<String> params(String query) {
        List<String> p = new ArrayList<>();
        if (query == null || query.isEmpty()) return p;
        for (String part : query.split("&", -1)) {
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            if (!name.equals("p")) continue;
            try {
                p.add(eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    private JsonObject dispatch(String endpoint, List<String> p) {
        switch (endpoint) {
            case "logincheck": return login(p);
            case "load-cscmob-assign-projects": return projects(p);
            case "load-cscmob-section": return sections(p);
            case "load-cscmob-rfiFor-by-user": return rfiForByUser(p);
            case "load-rfiFor-projectid": return rfiForByProject(p);
            case "load-cscmob-newrfigeneration": return rfiList(p, "new");
            case "submit-cscmob-rfi-generation": return submit(p);
            case "delete-rfigeneration": return deleteRfi(p);
            case "load-rfiType-by-rfiFor": return rfiTypes(p);
            case "load-generalitem-projectid": return heads(p);
            case "load-general-projectwise": return generalActivities(p);
            case "save-cscmob-rfi-general": return saveGeneral(p);
            case "load-roadtype-projectid": return roadTypes(p);
            case "load-global-settings": return settings(p);
            case "load-highwayitem-by-roadtypechainage": return highwayItems(p);
            case "load-rfiactivitiesbyhighwayItem": return highwayActivities(p);
            case "load-embankment-lift": return liftNumbers(p);
            case "save-cscmob-rfi-highway": return saveHighway(p);
            case "load-projectfacilitiesothersMapping": return facilities(p);
            case "load-projectfacilitiescompcode": return facilityCodes(p);
            case "load-projectfacilitiesrfiactivities": return facilityActivities(p);
            case "save-cscmob-rfi-facility": return saveFacility(p);
            case "load-strucType-from-strucplot": return structureTypes(p);
            case "load-mid-chainage": return atStructures(p);
            case "load-structureComp-strucplot": return components(p);
            case "load-structure-component-code": return codes(p);
            case "load-structure-rfiactivities": return structureActivities(p);
            case "load-structurepiles-by-code": return piles(p);
            case "load-superStructure-code": return superCodes(p);
            case "save-cscmob-rfi-structure": return saveStructure(p);
            case "load-cscmob-rfiFor-evaluation": return rfiList(p, "submitted");
            case "load-rfistatus-for-assignment-result": return list(all("assignResults"), "id", "name");
            case "update-cscmob-rfi-evaluation": return saveEvaluation(p);
            case "popUpCSCRfiDetails": return popup(p);
            case "load-chainage-breakUp-details": return breakupList(p);
            case "save-cscmob-chainage-breakUp-details": return breakupSave(p);
            case "delete-chainage-breakUp-details": return breakupDelete(p);
            case "load-cscmob-rfiFor-review": return rfiList(p, "evaluated");
            case "update-cscmob-rfi-review": return saveReview(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login, projects, sections

    private JsonObject login(List<String> p) {
        String password = req(p, 0), email = req(p, 1);
        for (JsonObject u : all("users")) {
            if (s(u, "email").equalsIgnoreCase(email.trim()) && s(u, "password").equals(password)) {
                JsonObject r = ok("Login Successful");
                for (String k : new String[]{"userId", "UserName", "roleName", "DisplayName"}) r.addProperty(k, s(u, k));
                return r;
            }
        }
        throw new Fail("Invalid Credentials");
    }

    private JsonObject projects(List<String> p) {
        String userId = req(p, 4);
        need(find(all("users"), "userId", userId), "Unknown user " + userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject prj : all("projects")) if (assigned(prj, userId)) rows.add(prj);
        return list(rows, "id", "name", "contractname");
    }

    private JsonObject sections(List<String> p) {
        JsonObject prj = projectFor(req(p, 1), req(p, 2));
        return list(where(all("sections"), "projectId", s(prj, "id")), "id", "sectionName", "chainagefrom", "chainageto");
    }

    private JsonObject rfiForByUser(List<String> p) {
        JsonObject prj = projectFor(req(p, 1), req(p, 2));
        section(prj, req(p, 3));
        return list(all("rfiFor"), "id=rfiForId", "name=rfiForName");
    }

    private JsonObject rfiForByProject(List<String> p) {
        project(req(p, 1));
        return list(all("rfiFor"), "rfiForId", "rfiForName");
    }

    // ---------------------------------------------------------------- look-up lists

    private JsonObject rfiTypes(List<String> p) {
        project(req(p, 1));
        JsonObject kind = need(kind(req(p, 2), ""), "Unknown RFI-for " + p.get(2));
        section(project(p.get(1)), req(p, 3));
        return list(where(all("rfiTypes"), "rfiForId", s(kind, "rfiForId")), "dictionId", "name");
    }

    private JsonObject heads(List<String> p) {
        project(req(p, 1));
        return list(all("generalHeads"), "dictionaryId", "itemName", "generalItemId");
    }

    private JsonObject generalActivities(List<String> p) {
        project(req(p, 1));
        JsonObject head = head(req(p, 2));
        String headId = head == null ? p.get(2) : s(head, "generalItemId");
        return list(where(all("generalActivities"), "generalItemId", headId), "activityid", "activityname", "chainage");
    }

    private JsonObject roadTypes(List<String> p) {
        project(req(p, 1));
        return list(all("roadTypes"), "roadTypeId", "roadTypename");
    }

    private JsonObject settings(List<String> p) {
        return list(group(req(p, 4)), "global_settings_id", "global_settings_name");
    }

    private JsonObject highwayItems(List<String> p) {
        project(req(p, 1));
        List<JsonObject> rows = where(where(all("highwayItems"), "roadTypeId", req(p, 2)), "wbsId", req(p, 4));
        String from = get(p, 10), to = get(p, 11);
        List<JsonObject> inRange = new ArrayList<>();
        for (JsonObject o : rows) if (overlaps(s(o, "chainageFrom"), s(o, "chainageTo"), from, to)) inRange.add(o);
        return list(inRange, "id", "highwayName");
    }

    private JsonObject highwayActivities(List<String> p) {
        project(req(p, 1));
        return list(where(all("highwayActivities"), "highwayItemId", req(p, 3)), "id", "name", "ewb", "offset", "panel");
    }

    private JsonObject liftNumbers(List<String> p) {
        JsonObject prj = project(req(p, 1));
        section(prj, req(p, 3));
        return list(where(all("liftNumbers"), "roadTypeId", req(p, 2)), "id", "name");
    }

    private JsonObject facilities(List<String> p) {
        JsonObject prj = project(req(p, 1));
        return list(where(all("facilities"), "projectId", s(prj, "id")), "id", "name", "dictionId");
    }

    private JsonObject facilityCodes(List<String> p) {
        project(req(p, 1));
        return list(where(all("facilityCompCodes"), "facilityDictionId", req(p, 2)), "dictionId", "name");
    }

    private JsonObject facilityActivities(List<String> p) {
        project(req(p, 1));
        return list(where(all("facilityActivities"), "facilityId", req(p, 3)),
                "globalId", "rfiactivity", "offsetrequired", "liftapplicable");
    }

    private JsonObject structureTypes(List<String> p) {
        project(req(p, 1));
        return list(all("structureTypes"), "structypeId", "structypeName");
    }

    private JsonObject atStructures(List<String> p) {
        JsonObject prj = project(req(p, 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : where(where(all("atStructures"), "projectId", s(prj, "id")), "structypeId", req(p, 3))) {
            if (overlaps(s(o, "chainageFrom"), s(o, "chainageTo"), get(p, 4), get(p, 5))) rows.add(o);
        }
        return list(rows, "id", "name", "chainageFrom", "chainageTo", "serviceroadApplicable");
    }

    private JsonObject components(List<String> p) {
        JsonObject at = need(find(all("atStructures"), "id", req(p, 1)), "Unknown structure " + p.get(1));
        return list(where(all("strComponents"), "structypeId", s(at, "structypeId")),
                "strcompid", "name", "numberId", "superstructure");
    }

    private JsonObject codes(List<String> p) {
        return list(where(all("strCodes"), "numberId", req(p, 1)), "struccodeID", "strcompid=name");
    }

    private JsonObject structureActivities(List<String> p) {
        project(req(p, 1));
        return list(where(all("strActivities"), "strcompid", req(p, 2)),
                "globalId", "rfiactivity", "offsetRequired", "liftApplicable", "billingItem");
    }

    private JsonObject piles(List<String> p) {
        return list(where(all("pileCodes"), "struccodeID", req(p, 1)), "pileId", "pilename");
    }

    private JsonObject superCodes(List<String> p) {
        return list(where(all("superCodes"), "struccodeID", req(p, 1)), "codeId", "codename");
    }

    // ---------------------------------------------------------------- creation saves

    /** Checks what every save shares: exact count, project [1], section [2], RFI-for [3], user. */
    private JsonObject newRfi(List<String> p, String kindName, int count, int userIdx) {
        if (p.size() != count) {
            throw new Fail("Incomplete request: expected " + count + " values, got " + p.size());
        }
        JsonObject prj = projectFor(req(p, 1), req(p, userIdx));
        JsonObject sec = section(prj, req(p, 2));
        JsonObject kind = need(kind(req(p, 3), ""), "Unknown RFI-for " + p.get(3));
        if (!s(kind, "rfiForName").equals(kindName)) {
            throw new Fail("RFI-for " + p.get(3) + " does not match a " + kindName + " save");
        }
        JsonObject r = new JsonObject();
        put(r, "status", "new", "projectId", s(prj, "id"), "sectionId", s(sec, "id"), "kind", kindName,
                "rfiForId", s(kind, "rfiForId"), "userId", p.get(userIdx), "spotrfi", "NO");
        return r;
    }

    private JsonObject store(JsonObject r) {
        r.addProperty("id", nextRfiId++);
        rfis.add(r);
        return ok(code(r) + " Saved Successfully");
    }

    private JsonObject saveGeneral(List<String> p) {
        JsonObject r = newRfi(p, "General", 18, 16);
        JsonObject act = need(find(all("generalActivities"), "activityid", req(p, 9)), "Unknown activity " + p.get(9));
        JsonObject head = need(head(req(p, 10)), "Unknown general item " + p.get(10));
        JsonObject type = rfiType(req(p, 11), r);
        String from = p.get(6), to = p.get(7), location = p.get(12);
        if (bool(act, "chainage") && (from.isEmpty() || to.isEmpty())) {
            throw new Fail("Chainage From and To are required for " + s(act, "activityname"));
        }
        if (from.isEmpty() && to.isEmpty() && location.isEmpty()) throw new Fail("Enter either chainage or location");
        range(from, to);
        put(r, "side", p.get(4), "date", date(req(p, 5)), "time", time(req(p, 8)), "chainageFrom", from, "chainageTo", to,
                "activityId", s(act, "activityid"), "activityName", s(act, "activityname"),
                "generalItemId", s(head, "generalItemId"), "itemName", s(head, "itemName"),
                "rfiTypeId", s(type, "dictionId"), "rfiTypeName", s(type, "name"), "location", location,
                "comments", p.get(13), "finalLift", "", "finalOffset", "", "thicknessrequired", "false", "unitrequired", "false");
        return store(r);
    }

    private JsonObject saveHighway(List<String> p) {
        JsonObject r = newRfi(p, "Highway", 30, 29);
        JsonObject wbs = need(find(group("25"), "global_settings_id", req(p, 9)), "Unknown highway WBS " + p.get(9));
        JsonObject act = need(find(all("highwayActivities"), "id", req(p, 12)), "Unknown activity " + p.get(12));
        JsonObject road = need(find(all("roadTypes"), "roadTypeId", req(p, 13)), "Unknown road type " + p.get(13));
        JsonObject type = rfiType(req(p, 14), r);
        JsonObject item = need(find(all("highwayItems"), "id", req(p, 15)), "Unknown highway item " + p.get(15));
        JsonObject lift = p.get(16).isEmpty() ? new JsonObject()
                : need(find(all("liftNumbers"), "id", p.get(16)), "Unknown lift number " + p.get(16));
        String from = req(p, 6), to = req(p, 7);
        range(from, to);
        put(r, "side", p.get(4), "date", date(req(p, 5)), "time", time(req(p, 8)), "chainageFrom", from, "chainageTo", to,
                "wbsId", s(wbs, "global_settings_id"), "wbsName", s(wbs, "global_settings_name"), "panelNo", p.get(10),
                "finalLift", flag(p.get(11)), "activityId", s(act, "id"), "activityName", s(act, "name"),
                "roadTypeId", s(road, "roadTypeId"), "roadTypeName", s(road, "roadTypename"),
                "rfiTypeId", s(type, "dictionId"), "rfiTypeName", s(type, "name"),
                "highwayItemId", s(item, "id"), "itemName", s(item, "highwayName"),
                "liftNoId", s(lift, "id"), "liftNoName", s(lift, "name"), "offsetFrom", p.get(19), "offsetTo", p.get(20),
                "finalOffset", flag(p.get(21)), "wideningType", p.get(25), "comments", p.get(26), "location", "",
                "thicknessrequired", flag(s(act, "thicknessrequired")), "unitrequired", flag(s(act, "unitrequired")));
        return store(r);
    }

    private JsonObject saveStructure(List<String> p) {
        JsonObject r = newRfi(p, "Structure", 29, 28);
        JsonObject type = rfiType(req(p, 5), r);
        JsonObject stype = need(find(all("structureTypes"), "structypeId", req(p, 6)), "Unknown structure type " + p.get(6));
        JsonObject at = need(find(all("atStructures"), "id", req(p, 7)), "Unknown structure " + p.get(7));
        JsonObject comp = need(find(all("strComponents"), "strcompid", req(p, 9)), "Unknown component " + p.get(9));
        JsonObject code = need(find(all("strCodes"), "struccodeID", req(p, 10)), "Unknown structure code " + p.get(10));
        JsonObject act = need(find(all("strActivities"), "globalId", req(p, 11)), "Unknown activity " + p.get(11));
        JsonObject sup = find(all("superCodes"), "codeId", p.get(12));
        JsonObject pile = find(all("pileCodes"), "pileId", p.get(13));
        String from = p.get(17).isEmpty() ? digits(s(at, "chainageFrom")) : p.get(17);
        String to = p.get(18).isEmpty() ? digits(s(at, "chainageTo")) : p.get(18);
        range(from, to);
        put(r, "side", p.get(4), "rfiTypeId", s(type, "dictionId"), "rfiTypeName", s(type, "name"),
                "structypeId", s(stype, "structypeId"), "structypeName", s(stype, "structypeName"),
                "atStructureId", s(at, "id"), "itemName", s(at, "name"),
                "componentId", s(comp, "strcompid"), "componentName", s(comp, "name"),
                "codeId", s(code, "struccodeID"), "codeName", s(code, "name"),
                "activityId", s(act, "globalId"), "activityName", s(act, "rfiactivity"),
                "superId", p.get(12), "superName", sup == null ? "" : s(sup, "codename"),
                "pileId", p.get(13), "pileName", pile == null ? "" : s(pile, "pilename"),
                "date", date(req(p, 16)), "chainageFrom", from, "chainageTo", to, "time", time(req(p, 19)),
                "finalLift", flag(p.get(20)), "offsetFrom", p.get(21), "offsetTo", p.get(22), "finalOffset", flag(p.get(23)),
                "comments", p.get(25), "billingItem", flag(s(act, "billingItem")), "location", "",
                "thicknessrequired", "false", "unitrequired", "false");
        return store(r);
    }

    private JsonObject saveFacility(List<String> p) {
        JsonObject r = newRfi(p, "Project Facilities", 22, 20);
        JsonObject act = need(find(all("facilityActivities"), "globalId", req(p, 9)), "Unknown activity " + p.get(9));
        JsonObject item = need(find(group("21"), "global_settings_id", req(p, 10)), "Unknown facility item " + p.get(10));
        JsonObject type = rfiType(req(p, 11), r);
        JsonObject fac = find(all("facilities"), "id", s(act, "facilityId"));
        if (fac == null || !s(fac, "dictionId").equals(p.get(11))) {
            fac = need(find(where(all("facilities"), "projectId", s(r, "projectId")), "dictionId", p.get(11)),
                    "Unknown facility " + p.get(11));
        }
        String from = p.get(6), to = p.get(7);
        range(from, to);
        put(r, "side", p.get(4), "date", date(req(p, 5)), "time", time(req(p, 8)), "chainageFrom", from, "chainageTo", to,
                "activityId", s(act, "globalId"), "activityName", s(act, "rfiactivity"),
                "itemId", s(item, "global_settings_id"), "billingItem", s(item, "global_settings_name"),
                "facilityId", s(fac, "id"), "itemName", s(fac, "name"),
                "rfiTypeId", s(type, "dictionId"), "rfiTypeName", s(type, "name"),
                "offsetFrom", p.get(12), "offsetTo", p.get(13), "liftNoName", p.get(14),
                "finalLift", flag(s(act, "liftapplicable")), "finalOffset", flag(s(act, "offsetrequired")),
                "comments", p.get(17), "location", "", "thicknessrequired", "false", "unitrequired", "false");
        return store(r);
    }

    private JsonObject deleteRfi(List<String> p) {
        JsonObject r = need(rfiById(req(p, 1)), "Unknown RFI " + p.get(1));
        if (!s(r, "status").equals("new")) throw new Fail("Only new RFIs can be deleted");
        rfis.remove(r);
        return ok("Deleted Successfully");
    }

    // ---------------------------------------------------------------- work flow

    /** submissionload (status new), eRFIEvaluation (submitted), reviewrfiload (evaluated). */
    private JsonObject rfiList(List<String> p, String status) {
        boolean creation = status.equals("new");
        String projectId = req(p, 1), userId = req(p, creation ? 2 : 4), sectionId = req(p, creation ? 3 : 5);
        String ns = get(p, creation ? 4 : 6), kindId = get(p, creation ? 5 : 7);
        String from = creation ? "" : get(p, 2), to = creation ? "" : get(p, 3);
        JsonObject prj = projectFor(projectId, userId);
        JsonObject sec = section(prj, sectionId);
        JsonObject kind = need(kind(ns, kindId), "Unknown RFI-for " + ns);
        JsonArray data = new JsonArray();
        for (JsonObject r : rfis) {
            if (!s(r, "status").equals(status) || !s(r, "projectId").equals(s(prj, "id"))
                    || !s(r, "sectionId").equals(s(sec, "id")) || !s(r, "kind").equals(s(kind, "rfiForName"))) continue;
            if (!overlaps(s(r, "chainageFrom"), s(r, "chainageTo"), from, to)) continue;
            data.add(creation ? creationRow(r) : responseRow(r, prj, sec));
        }
        if (data.size() == 0) return fail("No Data Found");
        JsonObject reply = ok("Success");
        reply.add("data", data);
        return reply;
    }

    private JsonObject submit(List<String> p) {
        if (p.size() != 6) throw new Fail("Incomplete request: expected 6 values, got " + p.size());
        String projectId = req(p, 1), sectionId = req(p, 2);
        req(p, 3);
        JsonObject r = need(rfiById(req(p, 4)), "Unknown RFI " + p.get(4));
        JsonObject kind = kind(req(p, 5), "");
        if (!s(r, "projectId").equals(projectId) || !s(r, "sectionId").equals(sectionId)) {
            throw new Fail("RFI " + code(r) + " does not belong to this project and section");
        }
        if (kind == null || !s(kind, "rfiForName").equals(s(r, "kind"))) throw new Fail("RFI-for does not match the RFI");
        if (!s(r, "status").equals("new")) throw new Fail("RFI " + code(r) + " is already submitted");
        int n = 0;
        String prefix = "RFI/" + projectId + "/";
        for (JsonObject o : rfis) {
            String num = s(o, "rfiNumber");
            if (num.startsWith(prefix)) n = Math.max(n, Integer.parseInt(num.substring(prefix.length())));
        }
        put(r, "rfiNumber", prefix + (n + 1), "status", "submitted");
        return ok("RFI number " + s(r, "rfiNumber") + " generated");
    }

    private JsonObject saveEvaluation(List<String> p) {
        if (p.size() != 17) throw new Fail("Incomplete request: expected 17 values, got " + p.size());
        JsonObject r = rfiByNumber(get(p, 6), get(p, 3), "submitted", req(p, 1));
        String remarks = req(p, 8);
        JsonObject comment = indexed(group("7"), req(p, 7), 0, "evaluation comment");
        JsonObject result = indexed(all("assignResults"), req(p, 9), 0, "result");
        range(p.get(10), p.get(11));
        if (!p.get(10).isEmpty()) put(r, "chainageFrom", p.get(10));
        if (!p.get(11).isEmpty()) put(r, "chainageTo", p.get(11));
        put(r, "evalComment", s(comment, "global_settings_name"), "evalRemarks", remarks,
                "evalResult", s(result, "name"), "evaluatedBy", req(p, 16), "status", "evaluated");
        JsonObject reply = ok(s(r, "rfiNumber") + " Saved Successfully");
        reply.addProperty("message", s(r, "rfiNumber") + " Saved Successfully");
        return reply;
    }

    private JsonObject saveReview(List<String> p) {
        if (p.size() != 21) throw new Fail("Incomplete request: expected 21 values, got " + p.size());
        JsonObject r, comment;
        try {
            r = rfiByNumber(get(p, 8), get(p, 9), "evaluated", "");
            comment = indexed(group("26"), req(p, 5), 1, "review comment");
            range(p.get(6), p.get(7));
        } catch (Fail f) {
            // The review's refusals come as a table.
            throw new Fail("<TABLE><TR><TD>" + f.getMessage() + "</TD></TR></TABLE>");
        }
        if (!p.get(6).isEmpty()) put(r, "chainageFrom", p.get(6));
        if (!p.get(7).isEmpty()) put(r, "chainageTo", p.get(7));
        put(r, "reviewComment", s(comment, "global_settings_name"), "reviewRemarks", p.get(2),
                "actualDate", date(req(p, 15)), "ieReview", flag(p.get(16)), "reviewedBy", req(p, 14), "status", "reviewed");
        return ok(s(r, "rfiNumber") + " Saved Successfully");
    }

    private JsonObject popup(List<String> p) {
        JsonObject r = rfiByNumber(req(p, 4), p.get(4), null, "");
        JsonObject row = new JsonObject();
        put(row, "proInsDate", s(r, "date"), "side", s(r, "side"), "rfiFor", s(r, "kind"),
                "rfiStatus", label(s(r, "status")), "proInsTime", s(r, "time"),
                "highwayItem", s(r, "itemName"), "finalLift", s(r, "finalLift"), "roadType", s(r, "roadTypeName"),
                "highwayWBS", s(r, "wbsName"), "finalOffset", s(r, "finalOffset"),
                "generalItem", s(r, "itemName"), "rfiTypeName", s(r, "rfiTypeName"), "location", s(r, "location"),
                "strType", s(r, "structypeName"), "strCompCode", s(r, "codeName"), "strComponent", s(r, "componentName"),
                "proFacOthersName", s(r, "itemName"), "liftNo", s(r, "liftNoName"), "billingItem", s(r, "billingItem"),
                "rfi_number", s(r, "rfiNumber"), "rfiCodebyrfitype", code(r), "activity", s(r, "activityName"));
        JsonObject reply = ok("Success");
        JsonArray data = new JsonArray();
        data.add(row);
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- chainage break-ups

    private JsonObject breakupList(List<String> p) {
        String number = req(p, 1);
        rfiByNumber(number, "", null, "");
        return list(where(breakups, "rfiNumber", number), "id", "chainageFrom", "chainageTo", "offsetFrom", "offsetTo",
                "thickness", "fifty", "hundred", "aboveHundred", "total");
    }

    private JsonObject breakupSave(List<String> p) {
        if (p.size() != 12) throw new Fail("Incomplete request: expected 12 values, got " + p.size());
        JsonObject r = rfiByNumber(req(p, 2), "", null, "");
        String quantity = req(p, 3), offFrom = req(p, 8), offTo = req(p, 9), from = req(p, 10), to = req(p, 11);
        range(from, to);
        Long rf = num(s(r, "chainageFrom")), rt = num(s(r, "chainageTo"));
        if (rf != null && rt != null && (num(from) < rf || num(to) > rt)) {
            throw new Fail("Break-up chainage must lie within " + rf + " - " + rt);
        }
        JsonObject b;
        boolean isNew = p.get(1).isEmpty();
        if (isNew) {
            b = new JsonObject();
            b.addProperty("id", nextBreakupId++);
            put(b, "rfiNumber", s(r, "rfiNumber"));
            breakups.add(b);
        } else {
            b = need(find(where(breakups, "rfiNumber", s(r, "rfiNumber")), "id", p.get(1)), "Unknown break-up " + p.get(1));
        }
        put(b, "total", quantity, "aboveHundred", flag(p.get(4)), "hundred", flag(p.get(5)), "fifty", flag(p.get(6)),
                "thickness", p.get(7), "offsetFrom", offFrom, "offsetTo", offTo, "chainageFrom", from, "chainageTo", to);
        String msg = isNew ? "Saved Successfully" : "Updated Successfully";
        JsonObject reply = ok(msg);
        reply.addProperty("message", msg);
        return reply;
    }

    private JsonObject breakupDelete(List<String> p) {
        JsonObject b = need(find(breakups, "id", req(p, 1)), "Unknown break-up " + p.get(1));
        breakups.remove(b);
        return ok("Deleted Successfully");
    }

    // ---------------------------------------------------------------- rows

    /** CreationResponse keys (+ description for SubmissionResponse). */
    private JsonObject creationRow(JsonObject r) {
        JsonObject row = new JsonObject();
        row.addProperty("id", r.get("id").getAsInt());
        put(row, "rfiId", s(r, "id"), "name", s(r, "rfiTypeName"), "highwayItemName", s(r, "itemName"),
                "rfi_chainagefrom", s(r, "chainageFrom"), "rfi_chaiangeto", s(r, "chainageTo"),
                "rfi_inspectiontime", s(r, "time"), "rfiactivitiesName", s(r, "activityName"),
                "rfi_date", s(r, "date"), "rfi_inspectiondate", s(r, "date"), "side", s(r, "side"),
                "roadTypeName", s(r, "roadTypeName"), "rfi_no", code(r), "finalOffset", s(r, "finalOffset"),
                "rfiTypeId", s(r, "rfiTypeId"), "final_lift", s(r, "finalLift"), "description", s(r, "comments"),
                "rfiFor", s(r, "kind"));
        return row;
    }

    /** Response / ReviewResponse keys: every String the adapters dereference is non-null. */
    private JsonObject responseRow(JsonObject r, JsonObject prj, JsonObject sec) {
        String from = s(r, "chainageFrom").isEmpty() ? digits(s(sec, "chainagefrom")) : s(r, "chainageFrom");
        String to = s(r, "chainageTo").isEmpty() ? digits(s(sec, "chainageto")) : s(r, "chainageTo");
        Long f = num(from), t = num(to);
        String history = "EPC: " + s(r, "comments");
        if (!s(r, "evalResult").isEmpty()) {
            history += " | CSC: " + s(r, "evalComment") + " - " + s(r, "evalRemarks") + " (" + s(r, "evalResult") + ")";
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", r.get("id").getAsInt());
        put(row, "name", s(r, "rfiTypeName"), "proj_id", s(r, "projectId"), "sec_id", s(r, "sectionId"),
                "activity", s(r, "activityName"), "rfi_number", s(r, "rfiNumber"), "rfiCodebyrfitype", code(r),
                "chainageFrom", from, "chainageTo", to, "offsetFrom", s(r, "offsetFrom"), "offsetTo", s(r, "offsetTo"),
                "proposedInspTime", s(r, "date") + " " + s(r, "time"), "actualInsdate", s(r, "actualDate"),
                "userId", s(r, "userId"), "reviewrfiForID", s(r, "rfiForId"), "reviewrfiTypeId", s(r, "rfiTypeId"),
                "reviewrfiType", s(r, "rfiTypeName"), "spotrfi", s(r, "spotrfi").isEmpty() ? "NO" : s(r, "spotrfi"),
                "thicknessrequired", flag(s(r, "thicknessrequired")), "unitrequired", flag(s(r, "unitrequired")),
                "rfiFor", s(r, "kind"), "ieReview", flag(s(r, "ieReview")), "highwayitem", s(r, "itemName"),
                "historycomments", history, "contractname", s(prj, "contractname"), "side", s(r, "side"),
                "midChainage", f != null && t != null ? String.valueOf((f + t) / 2) : "",
                "location", s(r, "location"), "strType", s(r, "structypeName"));
        return row;
    }

    private String code(JsonObject r) {
        JsonObject kind = find(all("rfiFor"), "rfiForId", s(r, "rfiForId"));
        return (kind == null ? "RFI" : s(kind, "code")) + "-" + String.format(Locale.ROOT, "%04d", r.get("id").getAsInt());
    }

    private static String label(String status) {
        return status.isEmpty() ? "" : Character.toUpperCase(status.charAt(0)) + status.substring(1);
    }

    // ---------------------------------------------------------------- state look-ups

    private List<JsonObject> all(String name) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray a = seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : a) rows.add(e.getAsJsonObject());
        return rows;
    }

    private List<JsonObject> group(String id) {
        JsonObject groups = seed.getAsJsonObject("settings");
        if (!groups.has(id)) throw new Fail("Unknown settings group " + id);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : groups.getAsJsonArray(id)) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** Rows whose key equals value; a row without the key matches any value. */
    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (!o.has(key) || s(o, key).equals(value)) out.add(o);
        return out;
    }

    /** The first row that has key equal to value, or null. */
    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject o : rows) if (o.has(key) && s(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject project(String id) {
        return need(find(all("projects"), "id", id), "Unknown project " + id);
    }

    /** The project, checked to be assigned to the user. */
    private JsonObject projectFor(String projectId, String userId) {
        JsonObject prj = project(projectId);
        need(find(all("users"), "userId", userId), "Unknown user " + userId);
        if (!assigned(prj, userId)) throw new Fail("Project " + projectId + " is not assigned to user " + userId);
        return prj;
    }

    private static boolean assigned(JsonObject prj, String userId) {
        for (JsonElement e : prj.getAsJsonArray("users")) if (e.getAsString().equals(userId)) return true;
        return false;
    }

    private JsonObject section(JsonObject prj, String id) {
        return need(find(where(all("sections"), "projectId", s(prj, "id")), "id", id), "Unknown section " + id);
    }

    private JsonObject head(String id) {
        JsonObject h = find(all("generalHeads"), "generalItemId", id);
        return h != null ? h : find(all("generalHeads"), "dictionaryId", id);
    }

    private JsonObject rfiType(String id, JsonObject rfi) {
        return need(find(where(all("rfiTypes"), "rfiForId", s(rfi, "rfiForId")), "dictionId", id), "Unknown RFI type " + id);
    }

    /** RFI-for by name (white space and case ignored, "Facilities" = Project Facilities), else by id. */
    private JsonObject kind(String name, String id) {
        String n = name.replaceAll("\\s", "").toLowerCase(Locale.ROOT);
        if (n.equals("facilities")) n = "projectfacilities";
        for (JsonObject k : all("rfiFor")) {
            if (s(k, "rfiForName").replaceAll("\\s", "").toLowerCase(Locale.ROOT).equals(n)) return k;
        }
        return id.isEmpty() ? null : find(all("rfiFor"), "rfiForId", id);
    }

    private JsonObject rfiById(String id) {
        for (JsonObject r : rfis) if (s(r, "id").equals(id)) return r;
        return null;
    }

    /** By RFI number, else by RFI code; checked for status (null = any) and project ("" = any). */
    private JsonObject rfiByNumber(String number, String code, String status, String projectId) {
        JsonObject found = null;
        for (JsonObject r : rfis) {
            if ((!number.isEmpty() && s(r, "rfiNumber").equals(number)) || (!code.isEmpty() && code(r).equals(code))) {
                found = r;
                break;
            }
        }
        if (found == null) throw new Fail("Unknown RFI number " + (number.isEmpty() ? code : number));
        if (!projectId.isEmpty() && !s(found, "projectId").equals(projectId)) {
            throw new Fail("RFI " + s(found, "rfiNumber") + " does not belong to project " + projectId);
        }
        if (status != null && !s(found, "status").equals(status)) {
            throw new Fail("RFI " + s(found, "rfiNumber") + " is " + s(found, "status") + ", not " + status);
        }
        return found;
    }

    /** rows[index - base], index given as text. */
    private static JsonObject indexed(List<JsonObject> rows, String index, int base, String what) {
        Long i = num(index);
        if (i == null || !index.matches("\\d+") || i - base < 0 || i - base >= rows.size()) {
            throw new Fail("Unknown " + what + " " + index);
        }
        return rows.get((int) (i - base));
    }

    // ---------------------------------------------------------------- small helpers

    private static String get(List<String> p, int i) {
        return i < p.size() ? p.get(i) : "";
    }

    /** Value i, which must be present and non-empty. */
    private static String req(List<String> p, int i) {
        String v = get(p, i).trim();
        if (v.isEmpty() || v.equals("null")) throw new Fail("Missing required value " + i);
        return v;
    }

    private static <T> T need(T value, String msg) {
        if (value == null) throw new Fail(msg);
        return value;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return s(o, key).equalsIgnoreCase("true");
    }

    private static String flag(String v) {
        return v.trim().equalsIgnoreCase("true") ? "true" : "false";
    }

    private static void put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    }

    /** "2026-3-5T00:00:00" -> "2026-3-5". */
    private static String date(String v) {
        int t = v.indexOf('T');
        return t < 0 ? v : v.substring(0, t);
    }

    /** "2008-01-01T10:30:00" -> "10:30". */
    private static String time(String v) {
        String t = v.substring(v.indexOf('T') + 1);
        return t.length() > 5 ? t.substring(0, 5) : t;
    }

    private static String digits(String chainage) {
        return chainage.replaceAll("[^0-9]", "");
    }

    /** A chainage ("1+250", "1250") in metres, or null when it has no digits. */
    private static Long num(String chainage) {
        String d = digits(chainage);
        return d.isEmpty() || d.length() > 15 ? null : Long.valueOf(d);
    }

    private static void range(String from, String to) {
        if (from.isEmpty() && to.isEmpty()) return;
        Long f = num(from), t = num(to);
        if (f == null || t == null) throw new Fail("Chainage From and To must both be given as numbers");
        if (f > t) throw new Fail("Chainage From greater than Chainage To");
    }

    /** Whether [from, to] overlaps [lo, hi]; a side without a number does not filter. */
    private static boolean overlaps(String from, String to, String lo, String hi) {
        Long f = num(from), t = num(to), l = num(lo), h = num(hi);
        if (f == null || t == null) return true;
        return (h == null || f <= h) && (l == null || t >= l);
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        put(o, "success", "true", "statusMsg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        put(o, "success", "false", "statusMsg", msg);
        o.add("data", new JsonArray());
        return o;
    }

    /** success "true" with data[] of the given keys ("out=in" renames), JSON types kept. */
    private static JsonObject list(List<JsonObject> rows, String... keys) {
        JsonArray data = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject row = new JsonObject();
            for (String k : keys) {
                int eq = k.indexOf('=');
                String out = eq < 0 ? k : k.substring(0, eq), in = eq < 0 ? k : k.substring(eq + 1);
                if (o.has(in)) row.add(out, o.get(in).deepCopy());
                else row.addProperty(out, "");
            }
            data.add(row);
        }
        JsonObject reply = ok("Success");
        reply.add("data", data);
        return reply;
    }
}
