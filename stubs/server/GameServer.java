/*
 * GameServer: a plain stand-in for the game's server, written for local runs of the app. It is NOT a
 * rebuild of the real server. It speaks the app's framing over TCP, keeps a small in-memory state
 * (accounts, balances, rooms and tables read from a data file), answers each request with a reply
 * computed from that request and the state, prints every request it receives, and sends the pushes
 * its operator types. It computes no game rules.
 *
 * Run from the project root (JDK 17 source launcher, no dependencies):
 *   java stubs/server/GameServer.java [--port 7777] [--http-port 7778] [--data stubs/server/data.json] [--script FILE]
 *
 * Framing (big-endian): byte type (0 request/reply, 1 push, 2 ping), byte flag, byte[3] command,
 * byte subCommand, int32 requestId, int32 bodyLength, body (UTF-8 JSON). Each request and ping gets a
 * type-0 reply echoing command, sub and requestId, with a JSON object body.
 *
 * Answers: PNG ping; UDT (device info, with the update offer when one is set; domains pointing the app's web hosts here, language);
 * LGI login/logout/register/reset/guest/social; PRX web paths (marketing, a player's profile assets and games, avatar upload URL,
 * transaction log, VIP cash-out, redeem and its history from the data file's "redeem"); MWE avatar change; TSA::0 shop gift order,
 * TSA::1 redeem order; CPW::2 change password, CPW::0 a seat's profile; ACC balance; CRT server route ("VIP": this
 * server as localhost); SBI lookups; room commands of every game code listed under "rooms" in the data file (LIE, PKR,
 * DOM, ...); the Ngau table's SBI::3/4 and NGA::0/3/4, the Tien Len table's SBI::4 start and TLN/BGT/TLB requests (a
 * fixed hand each, no rules; a start lists the table state's players and the user). Anything else: {"ok":[]}.
 *
 * The lobby (account/LobbyActivity_v2) sends, on the room command of its game (RoomRequest: PKR for
 * POKER, DOM for DOMINO99, LIE for any other game; GME::7 [gameId] names the game first, and LIE then
 * answers with that game's rooms where the data file has them: MAU, TLN, NGA, SICBO):
 *   <room>::0 [0]        -> {"ok":[[roomId, name, minBet, tableCount], ...]}   the game's rooms
 *   <room>::4 [roomId]   -> {"ok":[[tableId, code, name, bet, seats, players], ...]}   that room's
 *                           tables, every room's for 0; an unknown room -> {"error_code":6,"msg":..}
 *   SBI::5 [idOrCode]    -> {"ok":[game, code, roomId, name, bet, seats, [player, ...]]}   the table
 *                           state (or the table's "state" from the data file); the login route and
 *                           BaseActivity.requestWithRetry send a table code here too; an unknown
 *                           table -> {"error_code":4,"msg":..}; a casino table (one with "chips" in the
 *                           data file, e.g. SIO-1-1, listed under SICBO) -> the casino layout, see
 *                           casinoTable
 *   SIO::1 [tableId, key, money], SIO::7 [tableId]   a Sicbo bet, the reset of the user's bets
 *   SIO::2 [tableId]     -> {"ok":[[name, bets, ""], ...]}   the players at the table, their bets on it
 *
 * Operator lines (stdin, or the --script file; blank lines and # comments skipped):
 *   push <command> <sub> <json>   send a type-1 packet to every connected client
 *   update <json> | update off    the update offered in the handshake replies {title, message, url, force}
 *                                 ("{http}" in it: this HTTP server), as the data file's "update" gives it
 *   wait <ms>                     pause (useful in scripts)
 *   list                          print connected clients
 *   quit                          stop the server
 * A tiny HTTP server on 127.0.0.1:<http-port> takes avatar uploads (POST /upload, served again under
 * /uploads/N.png) and serves a placeholder PNG for any other path (an update's download too); avatar URLs in
 * replies (in table states the player entries' index 3, filled from their accounts) are
 * http://127.0.0.1:<http-port>/avatar/<userId>.png.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.*;

public class GameServer {
    static int port = 7777, httpPort = 7778;
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static Map<String, Object> rooms = new LinkedHashMap<>();   // game code -> list of rooms
    static Map<String, Object> buychip = new LinkedHashMap<>();   // buy-chips tabs, methods, amounts, card forms, offers
    static Map<String, Object> redeem = new LinkedHashMap<>();   // redeem categories and their items
    static final List<Map<String, Object>> redeemHistory = new CopyOnWriteArrayList<>();   // redeem orders, each with its user and category
    static volatile Object update;   // the update offered in the handshake reply {title, message, url, force}, or null
    static long guestCash = 10000;
    static final AtomicInteger nextUserId = new AtomicInteger(1001);
    static final List<Client> clients = new CopyOnWriteArrayList<>();
    static final List<byte[]> uploads = new CopyOnWriteArrayList<>();
    static final AtomicInteger clientSeq = new AtomicInteger();
    static final Random rnd = new Random();

    static class Account {
        String name, password, email, token = "", displayName;
        int userId; long cash; boolean guest; String uploadedAvatar;
        String tableGame = "", lobbyGame = ""; final List<Object> hand = new ArrayList<>();   // Tien Len: game of the joined table, cards held
        Map<String, Object> table; boolean seated; int seat;   // the table looked up last, whether and where the user sat down there
        final List<String> friends = new ArrayList<>(), requests = new ArrayList<>();   // names
        final List<Object> gifts = new ArrayList<>();   // the shop's gifts sent to this player, [{"url"}]
        String avatar() { return uploadedAvatar != null ? uploadedAvatar : "http://127.0.0.1:" + httpPort + "/avatar/" + userId + ".png"; }
        List<Object> okArray() { return list(userId, cash, avatar(), token, displayName, 1, 0); }
    }

    // ------------------------------------------------------------------ start
    public static void main(String[] args) throws Exception {
        String dataFile = "stubs/server/data.json", script = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i], v = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "--port": port = Integer.parseInt(v); i++; break;
                case "--http-port": httpPort = Integer.parseInt(v); i++; break;
                case "--data": dataFile = v; i++; break;
                case "--script": script = v; i++; break;
                default: System.err.println("unknown argument " + a
                        + "\nusage: java stubs/server/GameServer.java [--port N] [--http-port N] [--data FILE] [--script FILE]");
                    System.exit(2);
            }
        }
        loadData(Path.of(dataFile));
        startHttp();
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        log("game server listening on 127.0.0.1:" + port + ", images on http://127.0.0.1:" + httpPort + "/");
        Thread acceptor = new Thread(() -> {
            while (true) {
                try { Socket s = ss.accept(); Client c = new Client(s); clients.add(c); new Thread(c::run, "client-" + c.id).start(); }
                catch (IOException e) { log("accept failed: " + e); return; }
            }
        }, "acceptor");
        acceptor.start();
        if (script != null) {
            List<String> lines = Files.readAllLines(Path.of(script));
            new Thread(() -> { for (String l : lines) operator(l); log("script done"); }, "script").start();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; (l = in.readLine()) != null; ) operator(l);
        acceptor.join();   // stdin closed (background run): keep serving
    }

    static synchronized void log(String s) { System.out.println(s); System.out.flush(); }

    @SuppressWarnings("unchecked")
    static void loadData(Path p) throws IOException {
        Map<String, Object> d = (Map<String, Object>) Json.parse(Files.readString(p));
        if (d.get("guestCash") != null) guestCash = ((Number) d.get("guestCash")).longValue();
        for (Object o : (List<Object>) d.getOrDefault("accounts", list())) {
            Map<String, Object> m = (Map<String, Object>) o;
            Account a = new Account();
            a.name = str(m.get("name")); a.password = str(m.get("password")); a.email = str(m.get("email"));
            a.displayName = m.get("displayName") != null ? str(m.get("displayName")) : a.name;
            a.cash = m.get("cash") == null ? 0 : ((Number) m.get("cash")).longValue();
            a.userId = m.get("userId") != null ? ((Number) m.get("userId")).intValue() : nextUserId.getAndIncrement();
            nextUserId.set(Math.max(nextUserId.get(), a.userId + 1));
            for (Object f : (List<Object>) m.getOrDefault("friends", list())) a.friends.add(str(f));
            accounts.put(a.name, a);
        }
        rooms = (Map<String, Object>) d.getOrDefault("rooms", new LinkedHashMap<>());
        buychip = (Map<String, Object>) d.getOrDefault("buychip", new LinkedHashMap<>());
        redeem = (Map<String, Object>) d.getOrDefault("redeem", new LinkedHashMap<>());
        for (Object h : (List<Object>) redeem.getOrDefault("history", list())) redeemHistory.add((Map<String, Object>) h);
        update = d.get("update");
        log("loaded " + accounts.size() + " accounts and rooms for " + rooms.keySet() + " from " + p);
    }

    // ------------------------------------------------------------------ operator lines
    static void operator(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] w = line.split("\\s+", 4);
        try {
            switch (w[0]) {
                case "push": {
                    if (w.length < 3) { log("usage: push <command> <sub> <json>"); return; }
                    String json = w.length > 3 ? w[3] : "[]";
                    Json.parse(json);   // refuse malformed JSON before sending
                    byte[] cmd = cmdBytes(w[1]);
                    byte sub = (byte) Integer.parseInt(w[2]);
                    for (Client c : clients) c.send((byte) 1, (byte) 0, cmd, sub, 0, json);
                    log("pushed " + w[1] + "::" + sub + " " + json + " to " + clients.size() + " client(s)");
                    break;
                }
                case "update":   // update <json> | update off: the update object of the next handshake replies
                    update = w.length < 2 || w[1].equals("off") ? null : Json.parse(line.substring(6).trim());
                    log(update == null ? "no update offered" : "handshake replies offer the update " + Json.write(update));
                    break;
                case "wait": Thread.sleep(Long.parseLong(w[1])); break;
                case "list":
                    log(clients.size() + " client(s)");
                    for (Client c : clients) log("  #" + c.id + " " + c.sock.getRemoteSocketAddress() + (c.acct != null ? " user=" + c.acct.name : ""));
                    break;
                case "quit": log("bye"); System.exit(0);
                default: log("unknown line: " + line + "  (push <cmd> <sub> <json> | update <json>|off | wait <ms> | list | quit)");
            }
        } catch (Exception e) { log("bad line '" + line + "': " + e); }
    }

    static byte[] cmdBytes(String s) {
        if (s.length() != 3) throw new IllegalArgumentException("command must be 3 letters: " + s);
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    // ------------------------------------------------------------------ one client
    static class Client {
        final int id = clientSeq.incrementAndGet();
        final Socket sock;
        final DataOutputStream out;
        volatile Account acct;
        volatile List<Object> hand = new ArrayList<>();   // the Mau Binh cards dealt last
        Client(Socket s) throws IOException { sock = s; out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream())); }

        void run() {
            log("client #" + id + " connected from " + sock.getRemoteSocketAddress());
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()))) {
                while (true) {
                    byte type = in.readByte(), flag = in.readByte();
                    byte[] cmd = new byte[3]; in.readFully(cmd);
                    byte sub = in.readByte();
                    int rid = in.readInt(), len = in.readInt();
                    if (len < 0 || len > (16 << 20)) throw new IOException("bad body length " + len);
                    byte[] body = new byte[len]; in.readFully(body);
                    String c = new String(cmd, StandardCharsets.US_ASCII), b = new String(body, StandardCharsets.UTF_8);
                    Object req;
                    try { req = Json.parse(b); } catch (RuntimeException e) { req = null; log("#" + id + "    body is not JSON (" + e.getMessage() + "), read as []"); }
                    log("#" + id + " <- type=" + type + " flag=" + flag + " " + c + "::" + sub + " rid=" + rid + " body=" + b);
                    String[] note = {""};
                    Map<String, Object> reply;
                    try { reply = handle(this, c, sub, req, note); }
                    catch (RuntimeException e) { reply = err(99, "stand-in could not read the request: " + e.getMessage()); note[0] = "bad request"; }
                    if (!note[0].isEmpty()) log("#" + id + "    " + note[0] + ": " + c + "::" + sub);
                    String r = Json.write(reply);
                    log("#" + id + " -> " + c + "::" + sub + " rid=" + rid + " " + r);
                    send((byte) 0, (byte) 0, cmd, sub, rid, r);
                }
            } catch (EOFException e) {
                log("client #" + id + " disconnected");
            } catch (IOException e) {
                log("client #" + id + " dropped: " + e.getMessage());
            } finally {
                clients.remove(this);
                try { sock.close(); } catch (IOException ignored) { }
            }
        }

        void send(byte type, byte flag, byte[] cmd, byte sub, int rid, String json) {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.writeByte(type); out.writeByte(flag); out.write(cmd, 0, 3); out.writeByte(sub);
                    out.writeInt(rid); out.writeInt(body.length); out.write(body); out.flush();
                } catch (IOException e) { log("send to #" + id + " failed: " + e.getMessage()); }
            }
        }
    }

    // ------------------------------------------------------------------ replies
    static Map<String, Object> ok(Object v) { return map("ok", v); }
    static Map<String, Object> err(int code, String msg) { return map("error_code", code, "msg", msg); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> handle(Client cl, String cmd, int sub, Object req, String[] note) {
        List<Object> a = req instanceof List ? (List<Object>) req : list();
        Map<String, Object> o = req instanceof Map ? (Map<String, Object>) req : new LinkedHashMap<>();
        Account me = cl.acct;
        if (me != null && (TIENLEN_CMDS.contains(cmd) || cmd.equals("SBI") && sub == 4 && me.tableGame.equals("TLN"))) return tienlen(me, cmd, sub, a);
        switch (cmd) {
            case "PNG": return ok(list());
            case "UDT":
                if (sub == 0) {
                    Map<String, Object> r = ok(list("127.0.0.1", port, "http://127.0.0.1:" + httpPort + "/", arg(a, 0), arg(a, 5), 0, ""));
                    if (update != null) r.put("update", Json.parse(Json.write(update).replace("{http}", "http://127.0.0.1:" + httpPort)));
                    return r;
                }
                if (sub == 6) {   // replacement domains: the app's fixed web hosts (push registration, activation) point here
                    String here = "http://127.0.0.1:" + httpPort + "/";
                    return ok(map("http://203.0.113.10/", here, "http://dl.portal.example/", here));
                }
                if (sub == 2) return map("data", map("language", o.getOrDefault("language", "en")));
                return map("code", 0, "ok", list());
            case "LGI": return login(cl, sub, a, o);
            case "CPW":
                if (sub == 2) return changePassword(me, a);   // [old, new]
                if (sub == 0) {   // a seat's profile [player] -> [name, .., gold (7), silver (8), vip points (9)]
                    Account p = account(arg(a, 0));
                    return p == null ? err(5, "No player " + arg(a, 0)) : ok(list(p.name, p.displayName, p.avatar(), 0, 0, 0, 0, p.cash, 0, 0));
                }
                break;
            case "TSA":
                if (sub == 0) return shopOrder(me, o);
                if (sub == 1) return redeemOrder(me, o);
                break;
            case "ACC":
                if (sub == 14) return ok(list(me == null ? "" : me.name, me == null ? 0L : me.cash));
                if (sub == 10 || sub == 1 || sub == 2 || sub == 4) return buyChips(me, sub, a);
                if (sub == 13) {   // transfer [receiver, amount]
                    Account to = account(arg(a, 0));
                    long amount = arg(a, 1).matches("\\d+") ? Long.parseLong(arg(a, 1)) : 0;
                    if (me == null || to == null) return err(5, "No player " + arg(a, 0));
                    if (amount <= 0 || amount > me.cash) return err(5, "Not enough chips");
                    me.cash -= amount; to.cash += amount;
                    return ok(list("Sent " + amount + " chips to " + to.name));
                }
                return ok(list(me == null ? 0L : me.cash));
            case "FRE": if (sub == 0) return ok(friendRows(me, me == null ? List.of() : me.friends)); break;   // [0,-1]
            case "GME":     // player lists [token, type, 0, count]: type 0 online players, 1 friends
                if (sub == 7 && me != null) { me.lobbyGame = arg(a, 0); return ok(list()); }   // the lobby's game [gameId]
                if (sub == 3) {
                    List<String> names = new ArrayList<>();
                    if (me != null && "1".equals(arg(a, 1))) names.addAll(me.friends);
                    else for (Client c : clients) if (c.acct != null && c.acct != me && !names.contains(c.acct.name)) names.add(c.acct.name);
                    return ok(friendRows(me, names));
                }
                break;
            case "INV": {   // 2: friend request [name, ""]; 1: answer [[requester, value, flag]]
                String name = sub == 1 && a.size() > 0 && a.get(0) instanceof List ? str(((List<Object>) a.get(0)).get(0)) : arg(a, 0);
                Account other = account(name);
                if (me == null || other == null || other == me) return err(5, "No player " + name);
                if (sub == 2) {
                    if (me.friends.contains(other.name)) return ok(list(other.name + " is already your friend"));
                    if (!other.requests.contains(me.name)) other.requests.add(me.name);
                    return ok(list("Friend request sent to " + other.name));
                }
                if (sub == 1 && me.requests.remove(other.name)) {
                    boolean accept = !"0".equals(str(((List<Object>) a.get(0)).get(2)));
                    if (accept && !me.friends.contains(other.name)) { me.friends.add(other.name); other.friends.add(me.name); }
                    return ok(list(accept ? other.name + " is now your friend" : "Request of " + other.name + " refused"));
                }
                return err(5, "No request from " + name);
            }
            case "CHL":     // 11: the free-chips actions; 16: receive-money SMS invite [name, phone] -> the SMS text
                if (sub == 11) return ok(list(map("type", "share", "title", "Share the game on Facebook",
                        "data", "{\"title\":\"Card games\",\"description\":\"Play cards with me\",\"link\":\"http://127.0.0.1:" + httpPort + "/\"}"),
                        map("type", "invite", "title", "Invite Facebook friends"), map("type", "authenticate", "title", "Link your Facebook account")));
                if (sub == 16 && me != null) return ok(list("Hi " + arg(a, 0) + ", " + me.name + " invites you to play cards: sign up with code " + me.name + " and you both get chips"));
                break;
            case "CRT":
                if (sub == 2 && "VIP".equals(arg(a, 0))) return ok(list(map("ip", "localhost", "port", port)));   // the VIP server: this one under another name
                if (sub == 2) return ok(list(map("ip", "127.0.0.1", "port", port)));
                return ok(list());
            case "SBI":
                if (sub == 4 && me != null && me.tableGame.equals("MAU")) return mauBinhDeal(cl, me);   // the host's start
                if (sub == 3 && me != null && me.table != null && !me.seated && "1".equals(arg(a, 0))
                        && me.table.get("state") instanceof List && ((List<?>) me.table.get("state")).get(7) == null) return sitDown(me);
                if (sub == 3 || sub == 4) return ngauTable(me, sub, a);
                return lobby(me, sub, a);
            case "NGA": return ngau(me, sub, a);
            case "SIO":
                if (sub == 1 || sub == 7) return sicbo(me, sub, a);
                if (sub == 2) return sicboPlayers(arg(a, 0));
                break;
            case "MAU":
                if (sub == 0) {   // submitted rows, kept as the hand's order
                    List<Object> rows = new ArrayList<>();
                    for (int i = 0; i < 3; i++) rows.addAll((List<Object>) arg0(a, i));
                    if (rows.size() == 13) cl.hand = rows;
                    return ok(list(0, "", list(list(arg0(a, 0), ""), list(arg0(a, 1), ""), list(arg0(a, 2), ""))));
                }
                if (cl.hand.size() < 13) return ok(list());
                List<Object> rows = list(0, "", list(list(cl.hand.subList(0, 3), ""), list(cl.hand.subList(3, 8), ""),
                        list(cl.hand.subList(8, 13), "")));
                if (sub == 4) return ok(list(rows));   // auto-arrange: the hand in its order
                if (sub == 3) return ok(rows);   // arrange again: the hand in its order, to arrange
                break;
            case "PRX":
                if ("/apis/profile/transactions".equals(o.get("path"))) return transactions(me, (Map<String, Object>) o.get("query"));
                return path(me, String.valueOf(o.get("path")), (Map<String, Object>) o.getOrDefault("query", map()));
            case "MWE":     // avatar change {"avatar": "link:///<url>"}
                if (sub == 3 && me != null && o.get("avatar") != null) {
                    String link = String.valueOf(o.get("avatar"));
                    me.uploadedAvatar = link.startsWith("link:///") ? link.substring(8) : link;
                    return map("code", 0, "msg", "Avatar updated", "data", map("avatar", link));
                }
                break;
            case "HLP": {   // feedback "<topic>$$$$<text>"
                String[] f = arg(a, 0).split("\\$\\$\\$\\$", 2);
                return ok(list("Feedback received (topic " + f[0] + "): " + (f.length > 1 ? f[1] : "")));
            }
            case "ANC":
                if (sub == 100 && "get_list_announce".equals(o.get("function")))
                    return ok(list(map("id", 1, "title", "Welcome", "content", "Welcome back" + (me == null ? "" : ", " + me.name) + "!", "type", 1),
                            map("id", 2, "title", "Tables", "content", rooms.size() + " games have open tables", "type", 0)));
                if (sub == 102) return ok(list(list("skype", "Support", "support.cardgames"), list("sms", "Hotline", "0123456789")));
                if (sub == 103) return map("code", 0, "data", list("http://127.0.0.1:" + httpPort + "/help/" + arg(a, 0) + ".png"));   // a game's help images [game, lang]
                break;
        }
        if ((cmd.equals("LIE") || cmd.equals("PKR")) && sub >= 1 && sub <= 3) return liengAction(me, sub, a);   // Lieng and Poker tables: buy-in, bet, fold
        if (cmd.equals("LIE") && me != null)   // LIE asks for the rooms of the lobby's game where the data file has them
            for (Map.Entry<String, String> g : GAME_IDS.entrySet())
                if (g.getValue().equals(me.lobbyGame) && rooms.containsKey(g.getKey())) cmd = g.getKey();
        if (rooms.containsKey(cmd) && sub == 0) return roomList(cmd);            // lobby: [0]
        if (rooms.containsKey(cmd) && sub == 4) return tableList(cmd, arg(a, 0)); // lobby: [roomId]
        if (rooms.containsKey(cmd)) {   // room join / rejoin: [roomId]
            Map<String, Object> room = findRoom(cmd, arg(a, 0));
            long cash = me == null ? 0 : me.cash;
            return room != null ? ok(list(cash, "", room.get("id"), room.getOrDefault("tables", list())))
                                : ok(list(cash, "", rooms.get(cmd)));
        }
        note[0] = "unhandled, answered {\"ok\":[]}";
        return ok(list());
    }

    /**
     * A standing user sits down (the first SBI::3 [1] at a table whose data-file state has no own entry; later ones
     * are "ready"): the join is pushed, SBI 2 [inRound, id, cash, seat, avatar, gift, host], at the first seat that
     * the table's state leaves free.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sitDown(Account me) {
        me.seated = true;
        List<Object> players = (List<Object>) ((List<Object>) me.table.get("state")).get(6);
        me.seat = freeSeat(players, 2);
        String push = Json.write(list(0, me.name, me.cash, me.seat, me.avatar(), "{}", host(players, me)));
        for (Client c : clients) c.send((byte) 1, (byte) 0, cmdBytes("SBI"), (byte) 2, 0, push);
        log("pushed SBI::2 " + push);
        return ok(list(1));
    }

    /** The table's host: the player entry [id, cash, seat, name, gift, ready, host, ...] flagged host, else the user. */
    @SuppressWarnings("unchecked")
    static Object host(List<Object> players, Account me) {
        for (Object p : players) if (((Number) ((List<Object>) p).get(6)).intValue() == 1) return ((List<Object>) p).get(0);
        return me.name;
    }

    /** The table state with the seated user's own entry (index 7), the host when no player is. */
    @SuppressWarnings("unchecked")
    static List<Object> seatedEntry(List<Object> st, Account me) {
        List<Object> out = new ArrayList<>(st);
        out.set(7, list(me.name, me.cash, me.seat, me.avatar(), "{}", 0,
                me.name.equals(host((List<Object>) st.get(6), me)) ? 1 : 0, 0, 0, 0));
        return out;
    }

    /** The Mau Binh hand the stand-in deals (it computes no rules): [number, suit], 3 top, 5 middle, 5 bottom. */
    static final List<Object> MAU_HAND = list(list("2", 0), list("7", 1), list("13", 2), list("9", 0), list("9", 1), list("3", 2),
            list("5", 3), list("12", 0), list("4", 0), list("4", 1), list("4", 2), list("11", 3), list("11", 0));

    /** Mau Binh start: the fixed 13 cards for the user -> [0, "", cards, startSeats]. */
    static Map<String, Object> mauBinhDeal(Client cl, Account me) {
        cl.hand = new ArrayList<>(MAU_HAND);
        return ok(list(0, "", cl.hand, startSeats(me)));
    }

    /** A start reply's seats [[id, seat, cash, playing], ...]: the players of the table state (its entries [id, cash, seat, ..]) and the user. */
    @SuppressWarnings("unchecked")
    static List<Object> startSeats(Account me) {
        List<Object> seats = list();
        Object st = me.table == null ? null : me.table.get("state");
        if (st instanceof List)
            for (Object p : (List<Object>) ((List<Object>) st).get(6)) {
                List<Object> r = (List<Object>) p;
                if (!me.name.equals(r.get(0))) seats.add(list(r.get(0), r.get(2), r.get(1), 1));
            }
        seats.add(list(me.name, me.seat, me.cash, 1));
        return seats;
    }

    /** A table state with the avatar URL of each player entry's account where the tables read it (index 3). */
    @SuppressWarnings("unchecked")
    static List<Object> withAvatars(List<Object> st) {
        List<Object> out = new ArrayList<>(st), players = list();
        for (Object p : (List<Object>) st.get(6)) {
            Account acc = p instanceof List ? account(str(((List<Object>) p).get(0))) : null;
            if (acc != null) { p = new ArrayList<>((List<Object>) p); ((List<Object>) p).set(3, acc.avatar()); }
            players.add(p);
        }
        out.set(6, players);
        return out;
    }

    static Object arg0(List<Object> a, int i) { return i < a.size() ? a.get(i) : list(); }

    /** Friend rows [name, cash, avatar, status, game, table]: 1 playing (at a table), 0 online, -1 offline. */
    static final Map<String, String> GAME_IDS = Map.of("LIE", "LIENG", "PKR", "POKER", "TLN", "TIENLEN_NAM", "MAU", "MAUBINH", "NGA", "NGAU", "SICBO", "SICBO");

    @SuppressWarnings("unchecked")
    static List<Object> friendRows(Account me, List<String> names) {
        List<Object> rows = list();
        for (String n : names) {
            Account f = account(n);
            if (f == null) continue;
            int status = -1; String game = "", table = "";
            for (Client c : clients) if (c.acct == f) status = 0;
            for (Map.Entry<String, Object> g : rooms.entrySet())
                for (Object r : (List<Object>) g.getValue())
                    for (Object t : (List<Object>) ((Map<String, Object>) r).getOrDefault("tables", list()))
                        if (((List<Object>) ((Map<String, Object>) t).getOrDefault("players", list())).contains(n)) {
                            status = 1; game = GAME_IDS.getOrDefault(g.getKey(), g.getKey()); table = str(((Map<String, Object>) t).get("code"));
                        }
            rows.add(list(f.name, f.cash, f.avatar(), status, game, table));
        }
        return rows;
    }

    /** The web APIs that the app reaches through the socket (PRX): answered from the account (a profile: the one named in the query). */
    static Map<String, Object> path(Account me, String path, Map<String, Object> query) {
        if (path.endsWith("marketing.php")) return map("data", map("state", 0));
        Account named = account(str(query.get("username")));
        if (path.startsWith("/apis/profile/") && named != null) me = named;
        if (path.equals("/apis/profile/assets"))
            return map("data", map("gold", me == null ? 0 : me.cash, "silver", 0, "vip_point", 0, "gifts", me == null ? list() : me.gifts));
        if (path.equals("/apis/profile/game"))
            return map("data", list(map("title", "Member", "description", me == null ? "" : "Player " + me.name)));
        if (path.contains("/cash_out/") || path.startsWith("/redeem/")) return redeemPath(me, path);
        if (path.equals("/apis/shopping/listcates"))
            return map("data", map("content", map("title", "Shop", "cates", list(
                    map("title", "Gifts", "url", "/apis/shopping/items?cate=1", "type", 0),
                    map("title", "Items", "url", "/apis/shopping/items?cate=2", "type", 0)))));
        if (path.startsWith("/apis/shopping/items")) {
            String cate = path.substring(path.indexOf('=') + 1);
            return map("data", map("content", list(
                    map("item_id", cate + "01", "item_name", "Rose " + cate, "gcoin", 1000, "url", "http://127.0.0.1:" + httpPort + "/shop/" + cate + "01.png"),
                    map("item_id", cate + "02", "item_name", "Cake " + cate, "gcoin", 2000, "url", "http://127.0.0.1:" + httpPort + "/shop/" + cate + "02.png"))));
        }
        if (path.equals("/apis/vip/cashout/cards"))
            return map("data", map("note", "Cash-out takes up to 24 hours", "cards", map(
                    "Viettel", list(list(10000, 12000), list(50000, 60000)), "Mobifone", list(list(20000, 24000)))));
        if (path.equals("/apis/vip/cashout/request"))
            return me == null ? err(5, "Not logged in") : map("code", 0, "msg", "Cash-out request received");
        if (path.equals("/apis/profile/upload_url"))
            return map("code", 0, "data", map("url", "http://127.0.0.1:" + httpPort + "/upload"));
        return ok(list());
    }

    static Account account(String name) { synchronized (accounts) { return accounts.get(name); } }

    /**
     * Redeem (PRX paths): .../cash_out/api.php and .../historyApi.php -> the categories {title, cates [{title, url, type}]};
     * /redeem/items?cate=N -> that category's items; /redeem/history?cate=N -> {error, items} the user's orders of that
     * category [{id, status "0" pending / "1" done / "2" refused, title, description, card_code, serial, note}];
     * /redeem/cancel?id=N (a row's id) cancels a pending order: its chips back -> {error, ncoin (balance)}.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> redeemPath(Account me, String path) {
        List<Object> cates = (List<Object>) redeem.getOrDefault("cates", list());
        boolean history = path.endsWith("historyApi.php");
        if (path.endsWith(".php")) {
            List<Object> tags = list();
            for (Object c : cates) {
                Map<String, Object> cm = (Map<String, Object>) c;
                tags.add(map("title", cm.get("title"), "url", (history ? "/redeem/history?cate=" : "/redeem/items?cate=") + str(cm.get("id")), "type", cm.get("type")));
            }
            return map("data", map("content", map("title", history ? "Redeem history" : str(redeem.get("title")), "cates", tags)));
        }
        String arg = path.substring(path.indexOf('=') + 1);
        if (path.startsWith("/redeem/items")) {
            List<Object> items = list();
            for (Object c : cates)
                if (str(((Map<String, Object>) c).get("id")).equals(arg))
                    for (Object i : (List<Object>) ((Map<String, Object>) c).getOrDefault("items", list())) {
                        Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) i);
                        item.putIfAbsent("url_large", "http://127.0.0.1:" + httpPort + "/redeem/" + str(item.get("item_id")) + ".png");
                        items.add(item);
                    }
            return map("data", map("content", items));
        }
        if (path.startsWith("/redeem/history")) {
            List<Object> rows = list();
            for (Map<String, Object> h : redeemHistory)
                if (me != null && me.name.equals(h.get("user")) && arg.equals(str(h.get("cate")))) {
                    Map<String, Object> row = new LinkedHashMap<>(h);
                    row.remove("user"); row.remove("cate");
                    row.put("id", "/redeem/cancel?id=" + redeemHistory.indexOf(h));
                    rows.add(row);
                }
            return map("data", map("content", map("error", 0, "items", rows)));
        }
        Map<String, Object> h = path.startsWith("/redeem/cancel") && arg.matches("\\d+") && Integer.parseInt(arg) < redeemHistory.size()
                ? redeemHistory.get(Integer.parseInt(arg)) : null;
        if (me == null || h == null || !me.name.equals(h.get("user")) || !"0".equals(str(h.get("status"))))
            return map("data", map("content", map("error", 1, "msg", "No pending order to cancel")));
        h.put("status", "2");
        h.put("note", "by the player");
        me.cash += ((Number) h.get("ncoin")).longValue();
        return map("data", map("content", map("error", 0, "ncoin", me.cash)));
    }

    /** A redeem order TSA::1 {money, item_id}: the item's price taken from the balance, a pending row in the history. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> redeemOrder(Account me, Map<String, Object> o) {
        for (Object c : (List<Object>) redeem.getOrDefault("cates", list()))
            for (Object i : (List<Object>) ((Map<String, Object>) c).getOrDefault("items", list())) {
                Map<String, Object> item = (Map<String, Object>) i;
                if (!str(item.get("item_id")).equals(str(o.get("item_id")))) continue;
                long price = ((Number) item.get("ncoin")).longValue();
                if (me == null) return map("code", 1, "msg", "Not logged in");
                if (price > me.cash) return map("code", 1, "msg", "Not enough chips for " + item.get("item_name"));
                me.cash -= price;
                redeemHistory.add(new LinkedHashMap<>(map("user", me.name, "cate", ((Map<String, Object>) c).get("id"), "title", item.get("item_name"),
                        "description", price + " chips", "ncoin", price, "status", "0", "note", "")));
                return map("code", 0, "msg", "Order for " + item.get("item_name") + " received: " + price + " chips taken, balance " + me.cash,
                        "data", map("money", me.cash));
            }
        return map("code", 1, "msg", "No item " + str(o.get("item_id")));
    }

    /** A shop gift order TSA::0 {url, url_large, price, item_id, to [names]}: price times recipients taken from the balance. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shopOrder(Account me, Map<String, Object> o) {
        List<Account> to = new ArrayList<>();
        for (Object n : (List<Object>) o.getOrDefault("to", list())) {
            Account p = account(str(n));
            if (p == null) return err(5, "No player " + str(n));
            to.add(p);
        }
        long cost = ((Number) o.getOrDefault("price", 0L)).longValue() * to.size();
        if (me == null) return err(5, "Not logged in");
        if (cost > me.cash) return err(5, "Not enough chips for the gift (" + cost + ")");
        me.cash -= cost;
        List<String> names = new ArrayList<>();
        for (Account a : to) { a.gifts.add(map("url", o.get("url"))); names.add(a.name); }
        return ok(list("Gift sent to " + String.join(", ", names) + ": " + cost + " chips taken, balance " + me.cash));
    }

    /**
     * Buy chips (ACC): ::10 the tabs [[key, label]], ::1 the payment methods [[id, type, label, detail]],
     * ::2 [key, type] a method's amounts (SMS [id, "price - chips$", number, message + " " + player],
     * cards [code, type, label], store [sku, label, price, currency]) or a card's form [detail, needsSerial],
     * ::4 [card, code, serial] a card: a code of 12 or more digits (and a serial where the form asks
     * for one) adds cardValue chips.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> buyChips(Account me, int sub, List<Object> a) {
        if (sub == 10) return ok(buychip.getOrDefault("tabs", list()));
        if (sub == 1) return ok(buychip.getOrDefault("methods", list()));
        Map<String, Object> forms = (Map<String, Object>) buychip.getOrDefault("forms", map());
        List<Object> form = (List<Object>) forms.get(arg(a, 0));
        if (sub == 2) {
            if (form != null) return ok(form);
            List<Object> rows = list();
            for (Object r : (List<Object>) ((Map<String, Object>) buychip.getOrDefault("amounts", map())).getOrDefault(arg(a, 0), list())) {
                List<Object> row = new ArrayList<>((List<Object>) r);
                if (arg(a, 1).equals("0") && row.size() == 4) row.set(3, row.get(3) + (me == null ? "" : " " + me.name));
                rows.add(row);
            }
            return ok(rows);
        }
        if (form == null) return err(5, "No card " + arg(a, 0));
        if (me == null) return err(5, "Not logged in");
        if (!arg(a, 1).matches("\\d{12,}")) return err(5, "The card code is not valid");
        if (Boolean.TRUE.equals(form.get(1)) && arg(a, 2).isEmpty()) return err(5, "The card serial is missing");
        long value = ((Number) buychip.getOrDefault("cardValue", 0)).longValue();
        me.cash += value;
        return ok(list("Card accepted: " + value + " chips added"));
    }

    /** Transaction log (query {type, start, number}): 23 rows made from the account, rows start*10.. of the type. */
    static Map<String, Object> transactions(Account me, Map<String, Object> q) {
        String[] types = {"CASH_IN", "CASH_OUT", "TIENLEN_NAM"};
        String type = String.valueOf(q.get("type"));
        List<Object> rows = list();
        for (int i = 0; i < 23 && me != null; i++) {
            if (!type.equals("ALL") && !type.equals(types[i % 3])) continue;
            rows.add(map("time", String.format("2024-01-%02d 10:00", i + 1), "info", types[i % 3] + " " + (i + 1) * 1000 + " " + me.name,
                    "status", i % 4 == 3 ? "Failed" : "Done", "state", i % 4 == 3 ? 1 : 0));
        }
        int from = Math.min(rows.size(), Integer.parseInt(str(q.get("start"))) * 10);
        return map("data", map("content", rows.subList(from, Math.min(rows.size(), from + Integer.parseInt(str(q.get("number")))))));
    }

    static Map<String, Object> login(Client cl, int sub, List<Object> a, Map<String, Object> o) {
        switch (sub) {
            case 0: {
                String user = arg(a, 0), pass = arg(a, 1);
                Account known = account(user);
                // re-login after a server switch (vip/connect/ServerConnector clears the key first): an account that signed in before
                if (pass.isEmpty() && a.size() == 5 && known != null && !known.token.isEmpty()) return signIn(cl, known);
                if (user.isEmpty() || pass.isEmpty()) return err(2, "User name and password must not be empty");
                Account acc = account(user);
                boolean vip = a.size() == 4 && a.get(3) instanceof Number && ((Number) a.get(3)).intValue() == 1;
                if (acc != null && vip && !acc.token.isEmpty() && acc.token.equals(pass)) {   // session re-login
                    cl.acct = acc;
                    return ok(list(acc.token, acc.cash, acc.avatar(), acc.displayName));
                }
                if (acc == null) return err(1, "Account " + user + " does not exist");
                if (!acc.password.equals(pass)) return err(1, "Wrong password");
                return signIn(cl, acc);
            }
            case 1: cl.acct = null; return ok(list());
            case 2: {
                String user = arg(a, 0), pass = arg(a, 1);
                Account known = account(user);
                // re-login after a server switch (vip/connect/ServerConnector clears the key first): an account that signed in before
                if (pass.isEmpty() && a.size() == 5 && known != null && !known.token.isEmpty()) return signIn(cl, known);
                if (user.isEmpty() || pass.isEmpty()) return err(2, "User name and password must not be empty");
                synchronized (accounts) {
                    if (accounts.containsKey(user)) return err(3, "User name " + user + " is already taken");
                    Account acc = newAccount(user, pass, false);
                    acc.email = arg(a, 2);
                    if (!arg(a, 4).isEmpty()) acc.displayName = arg(a, 4);
                }
                log("registered account " + user);
                return ok(list("Registration", "Account " + user + " was created"));
            }
            case 4: {
                Object offers = ((Map<String, Object>) buychip.getOrDefault("offers", map())).get(arg(a, 0));
                if (offers != null) {   // free-chips offers of a method [code, id]: [title, sms text]
                    List<Object> rows = list();
                    for (Object r : (List<Object>) offers)
                        rows.add(list(((List<Object>) r).get(0), str(((List<Object>) r).get(1)).replace("{user}", cl.acct == null ? "" : cl.acct.name)));
                    return ok(rows);
                }
                String user = arg(a, 0), email = arg(a, 1);
                if (user.isEmpty()) return err(2, "User name must not be empty");
                synchronized (accounts) {
                    Account acc = accounts.get(user);
                    if (acc == null) return err(1, "Account " + user + " does not exist");
                    if (acc.email != null && !acc.email.isEmpty() && !acc.email.equalsIgnoreCase(email))
                        return err(4, "The e-mail does not match account " + user);
                    acc.password = String.format("%06d", rnd.nextInt(1_000_000));
                    log("password of " + user + " reset to " + acc.password);
                    return ok(list("A new password for " + user + " was sent: " + acc.password));
                }
            }
            case 5: {   // guest: [deviceKey, googleAccount, channel]
                String key = arg(a, 0).isEmpty() ? arg(a, 1) : arg(a, 0);
                if (key.isEmpty()) key = "device";
                String name = "guest_" + Integer.toHexString(key.hashCode());
                Account acc;
                synchronized (accounts) { acc = accounts.containsKey(name) ? accounts.get(name) : newAccount(name, "", true); }
                return signIn(cl, acc);
            }
            case 6: case 9: {   // social: {"network","userinfo":{..},"channel"(,"username")}
                Object ui = o.get("userinfo");
                String id = o.get("username") != null ? str(o.get("username"))
                        : ui instanceof Map ? str(((Map<?, ?>) ui).get("id")) : "";
                if (id.isEmpty()) return err(2, "Missing user info");
                String name = str(o.getOrDefault("network", "social")) + "_" + id;
                if (sub == 9 && cl.acct != null) {   // a link from a signed-in connection: the network's user id names that account
                    String linked = str(o.getOrDefault("network", "social")) + "_" + (ui instanceof Map ? str(((Map<?, ?>) ui).get("id")) : id);
                    synchronized (accounts) { accounts.put(linked, cl.acct); }
                    return ok(cl.acct.okArray());
                }
                Account acc;
                synchronized (accounts) { acc = accounts.containsKey(name) ? accounts.get(name) : newAccount(name, "", true); }
                return signIn(cl, acc);
            }
            default: return ok(list());
        }
    }

    static Account newAccount(String name, String pass, boolean guest) {   // caller holds the accounts lock
        Account acc = new Account();
        acc.name = acc.displayName = name; acc.password = pass; acc.guest = guest; acc.email = "";
        acc.cash = guestCash; acc.userId = nextUserId.getAndIncrement();
        accounts.put(name, acc);
        return acc;
    }

    static Map<String, Object> signIn(Client cl, Account acc) {
        acc.token = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        cl.acct = acc;
        return ok(acc.okArray());
    }

    static Map<String, Object> changePassword(Account me, List<Object> a) {
        String old = arg(a, 0), neu = arg(a, 1);
        if (me == null) return err(5, "Not logged in");
        if (old.isEmpty() || neu.isEmpty()) return err(2, "Passwords must not be empty");
        synchronized (accounts) {
            if (!me.password.equals(old)) return err(1, "Old password is wrong");
            me.password = neu;
        }
        return ok(list("Password changed"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> lobby(Account me, int sub, List<Object> a) {
        String q = arg(a, 0);
        if (sub == 5) {   // [tableId or tableCode] -> table state array
            for (Object game : rooms.keySet())
                for (Object r : (List<Object>) rooms.get(game))
                    for (Object t : (List<Object>) ((Map<String, Object>) r).getOrDefault("tables", list())) {
                        Map<String, Object> tm = (Map<String, Object>) t;
                        if (q.equals(str(tm.get("code"))) || q.equals(str(tm.get("id")))) {
                            if (me != null && me.table != tm) { me.tableGame = str(game); me.table = tm; me.seated = false; }
                            if (game.equals("TLN")) return ok(tienlenTable(me, (Map<String, Object>) r, tm));
                            Object st = tm.get("state");
                            if (st instanceof List && me != null && ((List<Object>) st).size() > 9 && ((List<Object>) st).get(9) == null)
                                st = ownSeat((List<Object>) st, me);   // a betting table: the requester's seat, no chips yet
                            else if (st instanceof List && me != null && me.seated) st = seatedEntry((List<Object>) st, me);
                            if (tm.containsKey("chips")) return ok(casinoTable(me, game, ((Map<String, Object>) r).get("id"), tm));
                            return ok(st instanceof List ? withAvatars((List<Object>) st) : list(game, tm.get("code"), ((Map<String, Object>) r).get("id"),
                                    tm.get("name"), tm.get("bet"), tm.get("seats"), tm.getOrDefault("players", list())));
                        }
                    }
            return err(4, "Table " + q + " not found");
        }
        if (sub == 2) {   // profile update [name|null, null, null, gender, bday, bmonth]
            if (me == null) return err(5, "Not logged in");
            if (!q.isEmpty()) me.displayName = q;
            return ok(list());
        }
        if (rooms.containsKey(q)) return ok(rooms.get(q));
        Account acc = account(q);
        if (acc != null) return ok(list(acc.userId, acc.displayName, acc.cash, acc.avatar()));
        List<Object> all = new ArrayList<>();   // summary of every game's rooms
        for (Map.Entry<String, Object> e : rooms.entrySet())
            for (Object r : (List<Object>) e.getValue()) {
                Map<String, Object> rm = (Map<String, Object>) r;
                all.add(map("game", e.getKey(), "id", rm.get("id"), "name", rm.get("name"), "minBet", rm.get("minBet"),
                        "tables", ((List<Object>) rm.getOrDefault("tables", list())).size()));
            }
        return ok(all);
    }

    // ------------------------------------------------------------------ Lieng table (LIE::1-3)
    /** Cash at the table and bet this round by player, in turn order; seeded from the Lieng table states in data.json. */
    static final Map<String, long[]> liengSeats = new LinkedHashMap<>();
    static long liengTopBet;

    /** A betting table's state [.., players, minBuyIn, maxBuyIn, own seat, ..] with the requester at the first free seat, with the cash it bought in (0 before). */
    @SuppressWarnings("unchecked")
    static List<Object> ownSeat(List<Object> st, Account me) {
        List<Object> out = new ArrayList<>(st);
        long[] bought;
        synchronized (liengSeats) { bought = liengSeats.get(me.name); }
        out.set(9, list(me.name, freeSeat((List<Object>) st.get(6), 1), bought == null ? 0 : bought[0], me.avatar(), "", true, -1, "", 0));
        return out;
    }

    /** The first seat number that no player entry holds at index `at`. */
    @SuppressWarnings("unchecked")
    static int freeSeat(List<Object> players, int at) {
        Set<Object> taken = new HashSet<>();
        for (Object p : players) if (p instanceof List) taken.add(((List<Object>) p).get(at));
        int seat = 0;
        while (taken.contains(seat) || taken.contains((long) seat)) seat++;
        return seat;
    }

    /**
     * LIE::1 [amount] buy-in (capped at the account's cash) -> [cash at the table, note]; ::2 [amount] bet ->
     * [] (no cards shown), and push LIE::2 [state 2 check / 1 call / 3 raise, "", the player's bet this round, cash,
     * player, false, next player] to every client; ::3 fold -> [0, "", false, next player]. The next player is the next one
     * in the table's order.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> liengAction(Account me, int sub, List<Object> a) {
        if (me == null) return err(5, "Not logged in");
        long amount = a.isEmpty() ? 0 : ((Number) a.get(0)).longValue();
        synchronized (liengSeats) {
            if (liengSeats.isEmpty())
                for (Object r : (List<Object>) rooms.getOrDefault("LIE", list()))
                    for (Object t : (List<Object>) ((Map<String, Object>) r).getOrDefault("tables", list()))
                        if (((Map<String, Object>) t).get("state") instanceof List)
                            for (Object p : (List<Object>) ((List<Object>) ((Map<String, Object>) t).get("state")).get(6))
                                if (p instanceof List) liengSeats.put(str(((List<Object>) p).get(0)), new long[] {((Number) ((List<Object>) p).get(2)).longValue(), 0});
            if (sub == 1) {
                amount = Math.max(0, Math.min(amount, me.cash));
                me.cash -= amount;
                liengSeats.put(me.name, new long[] {amount, 0});
                return ok(list(amount, ""));
            }
            long[] seat = liengSeats.computeIfAbsent(me.name, k -> new long[2]);
            List<String> order = new ArrayList<>(liengSeats.keySet());
            String next = order.size() < 2 ? "" : order.get((order.indexOf(me.name) + 1) % order.size());
            if (sub == 3) return ok(list(0, "", false, next));
            amount = Math.min(amount, seat[0]);
            seat[0] -= amount;
            seat[1] += amount;
            int state = amount == 0 ? 2 : seat[1] > liengTopBet ? 3 : 1;
            liengTopBet = Math.max(liengTopBet, seat[1]);
            String push = Json.write(list(state, "", seat[1], seat[0], me.name, false, next));
            for (Client c : clients) c.send((byte) 1, (byte) 0, cmdBytes("LIE"), (byte) 2, 0, push);
            log("pushed LIE::2 " + push);
            return ok(list());
        }
    }

    /** The Ngau hand the stand-in deals (it computes no rules): [text, rank] per card, rank the suit. */
    static final List<Object> NGAU_HAND = list(list("10", 1), list("13", 2), list("12", 3), list("5", 0), list("5", 1));

    /** Ngau seat requests: SBI::3 [1|0] sit down / ready, not ready -> [flag]; SBI::4 [] start -> the deal. */
    static Map<String, Object> ngauTable(Account me, int sub, List<Object> a) {
        if (me == null) return err(5, "Not logged in");
        if (sub == 3) return ok(list(Integer.parseInt(arg(a, 0).isEmpty() ? "0" : arg(a, 0))));
        return ok(list(2, me.name, NGAU_HAND, startSeats(me)));   // [position, player, own cards, seats]
    }

    /** Ngau hand requests: NGA::0 cards -> [position, player, cards]; NGA::3 [1] -> []; NGA::4 -> the arrangements. */
    static Map<String, Object> ngau(Account me, int sub, List<Object> a) {
        String id = me == null ? "" : me.name;
        if (sub == 0) return ok(list(2, id, a.isEmpty() ? NGAU_HAND : a));
        if (sub == 4) return ok(list(list(2, id, NGAU_HAND)));
        return ok(list());
    }

    /** Bets on the casino tables: "table/player/key" -> the player's bet, "table//key" -> the cell's total. */
    static final Map<String, Long> casinoBets = new HashMap<>();

    /**
     * A casino table's join reply [game, code, roomId, name, bet, seats, players, started, ms left, chips, bets]:
     * players [name, money, seat, avatar, gift, playing], the table's banker on seat 0 and the user outside the
     * seats; the user's bets [key, 0, amount]. No round runs until one is pushed (push SIO 0 ...).
     */
    static List<Object> casinoTable(Account me, Object game, Object roomId, Map<String, Object> tm) {
        List<Object> players = list(list(tm.get("banker"), 100000000L, 0, "", "{}", true)), bets = list();
        if (me != null) players.add(list(me.name, me.cash, -1, me.avatar(), "{}", false));
        String mine = tm.get("id") + "/" + (me == null ? "" : me.name) + "/";
        synchronized (casinoBets) {
            for (Map.Entry<String, Long> b : casinoBets.entrySet())
                if (b.getKey().startsWith(mine)) bets.add(list(b.getKey().substring(mine.length()), 0, b.getValue()));
        }
        return list(game, tm.get("code"), roomId, tm.get("name"), tm.get("bet"), tm.get("seats"), players, false, 0,
                tm.getOrDefault("chips", list()), bets);
    }

    /**
     * Sicbo bets: SIO::1 [tableId, key, money] -> [key, the user's bet on it, balance, the cell's total, 0, 0, ""];
     * SIO::7 [tableId] takes the user's bets of the table back -> [balance], and pushes SIO::3 [player, [[key, 0,
     * the cell's total], ...], 0, balance] (the cells' new totals) to every client.
     */
    static Map<String, Object> sicbo(Account me, int sub, List<Object> a) {
        if (me == null) return err(5, "Not logged in");
        String mine = arg(a, 0) + "/" + me.name + "/";
        synchronized (casinoBets) {
            if (sub == 7) {
                List<Object> totals = list();
                for (Iterator<Map.Entry<String, Long>> it = casinoBets.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Long> b = it.next();
                    if (!b.getKey().startsWith(mine)) continue;
                    me.cash += b.getValue();
                    String key = b.getKey().substring(mine.length());
                    totals.add(list(key, 0, casinoBets.merge(arg(a, 0) + "//" + key, -b.getValue(), Long::sum)));
                    it.remove();
                }
                String push = Json.write(list(me.name, totals, 0, me.cash));
                for (Client c : clients) c.send((byte) 1, (byte) 0, cmdBytes("SIO"), (byte) 3, 0, push);
                log("pushed SIO::3 " + push);
                return ok(list(me.cash));
            }
            String key = arg(a, 1);
            long money = a.size() > 2 ? ((Number) a.get(2)).longValue() : 0;
            if (key.isEmpty() || money <= 0) return err(2, "No bet");
            if (money > me.cash) return err(3, "Not enough money");
            me.cash -= money;
            long own = casinoBets.merge(mine + key, money, Long::sum);
            long total = casinoBets.merge(arg(a, 0) + "//" + key, money, Long::sum);
            return ok(list(key, own, me.cash, total, 0, 0, ""));
        }
    }

    /** The players whose last table is this one, with the sum of their bets on it. */
    static Map<String, Object> sicboPlayers(String tableId) {
        List<Object> rows = list();
        Set<Account> seen = new HashSet<>();
        for (Client c : clients) {
            Account p = c.acct;
            if (p == null || p.table == null || !tableId.equals(str(p.table.get("id"))) || !seen.add(p)) continue;
            long bets = 0;
            synchronized (casinoBets) {
                for (Map.Entry<String, Long> b : casinoBets.entrySet())
                    if (b.getKey().startsWith(tableId + "/" + p.name + "/")) bets += b.getValue();
            }
            rows.add(list(p.name, bets, ""));
        }
        return ok(rows);
    }

    /** The Tien Len commands: TLN (TIENLEN_NAM, TLMN_DEMLA), BGT (BIG2), TLB (any other). */
    static final List<String> TIENLEN_CMDS = List.of("TLN", "BGT", "TLB");

    /** A TLN table: [game, code, roomId, name, bet, seats, players, own entry (seat 2), playing, time, table cards, turn, state]. */
    @SuppressWarnings("unchecked")
    static List<Object> tienlenTable(Account me, Map<String, Object> room, Map<String, Object> tm) {
        List<Object> players = list();
        int seat = 0;
        for (Object n : (List<Object>) tm.getOrDefault("players", list())) {
            Account p = account(str(n));
            if (p == null || p == me) continue;
            if (seat == 2) seat++;
            players.add(list(p.displayName, p.cash, 0, p.avatar(), "{}", 1, 0, 0, 0, 0, seat++));
        }
        Object own = me == null ? null : list(me.displayName, me.cash, 0, me.avatar(), "{}", 0, 1, 0, 0, 0, 2);
        return list("TLN", tm.get("code"), room.get("id"), tm.get("name"), tm.get("bet"), tm.get("seats"), players, own, 0, 0, list(), "", 0);
    }

    /**
     * Tien Len requests (no rules): SBI::4 start -> [first player, 0, 13 cards]; ::0 play [cards] -> [finished, cards,
     * next]; ::1 leave -> []; ::3 hints -> [[lowest card], [two lowest cards]]; ::6 pass -> [next, false]. The next
     * player is the user: the operator pushes the others' plays.
     */
    static Map<String, Object> tienlen(Account me, String cmd, int sub, List<Object> a) {
        String id = me.displayName;   // the app knows a player by the name its login reply gave
        synchronized (me.hand) {
            if (cmd.equals("SBI")) {
                me.hand.clear();
                String[] numbers = {"3", "5", "5", "6", "8", "9", "9", "10", "11", "12", "13", "1", "2"};
                for (int i = 0; i < numbers.length; i++) me.hand.add(list(numbers[i], i % 4));
                return ok(list(id, 0, new ArrayList<>(me.hand)));
            }
            switch (sub) {
                case 0:
                    for (Object c : a) me.hand.removeIf(h -> Json.write(h).equals(Json.write(c)));
                    return ok(list(me.hand.isEmpty(), a, id));
                case 3:
                    if (me.hand.size() < 2) return ok(list(new ArrayList<>(me.hand)));
                    return ok(list(list(me.hand.get(0)), list(me.hand.get(0), me.hand.get(1))));
                case 6: return ok(list(id, false));
                default: return ok(list());
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> roomList(String game) {   // [[roomId, name, minBet, tableCount], ...]
        List<Object> out = new ArrayList<>();
        for (Object r : (List<Object>) rooms.get(game)) {
            Map<String, Object> rm = (Map<String, Object>) r;
            out.add(list(rm.get("id"), rm.get("name"), rm.get("minBet"), ((List<Object>) rm.getOrDefault("tables", list())).size()));
        }
        return ok(out);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> tableList(String game, String roomId) {   // [[tableId, code, name, bet, seats, players], ...]
        List<Object> in = new ArrayList<>();
        if (roomId.isEmpty() || roomId.equals("0")) {
            for (Object r : (List<Object>) rooms.get(game)) in.add(r);
        } else {
            Map<String, Object> room = findRoom(game, roomId);
            if (room == null) return err(6, "Room " + roomId + " of " + game + " not found");
            in.add(room);
        }
        List<Object> out = new ArrayList<>();
        for (Object r : in)
            for (Object t : (List<Object>) ((Map<String, Object>) r).getOrDefault("tables", list())) {
                Map<String, Object> tm = (Map<String, Object>) t;
                out.add(list(tm.get("id"), tm.get("code"), tm.get("name"), tm.get("bet"), tm.get("seats"),
                        ((List<Object>) tm.getOrDefault("players", list())).size()));
            }
        return ok(out);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> findRoom(String game, String id) {
        for (Object r : (List<Object>) rooms.get(game))
            if (str(((Map<String, Object>) r).get("id")).equals(id)) return (Map<String, Object>) r;
        return null;
    }

    // ------------------------------------------------------------------ helpers
    static String arg(List<Object> a, int i) { return i < a.size() && a.get(i) != null ? str(a.get(i)) : ""; }
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return Long.toString(((Double) o).longValue());
        return o instanceof String ? (String) o : Json.write(o);
    }
    static List<Object> list(Object... v) { return new ArrayList<>(Arrays.asList(v)); }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ placeholder images
    static byte[] png;

    static void startHttp() throws IOException {
        png = solidPng(32, 32, 0x3a, 0x7b, 0xd5);
        HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 0);
        hs.createContext("/upload", ex -> {   // multipart POST of one image: kept, and its URL answered
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n") + 4, end = text.lastIndexOf("\r\n--");
            int n = uploads.size();
            uploads.add(Arrays.copyOfRange(body, start, Math.max(start, end)));
            log("http upload #" + n + " " + (end - start) + " bytes");
            byte[] reply = ("{\"err_code\":0,\"url\":\"http://127.0.0.1:" + httpPort + "/uploads/" + n + ".png\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(reply); }
        });
        hs.createContext("/uploads/", ex -> {
            String name = ex.getRequestURI().getPath().replaceAll(".*/(\\d+)\\.png$", "$1");
            byte[] img = name.matches("\\d+") && Integer.parseInt(name) < uploads.size() ? uploads.get(Integer.parseInt(name)) : png;
            ex.sendResponseHeaders(200, img.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(img); }
        });
        hs.createContext("/", ex -> {
            log("http " + ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(png); }
        });
        hs.start();
    }

    static byte[] solidPng(int w, int h, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) { raw.write(0); for (int x = 0; x < w; x++) { raw.write(r); raw.write(g); raw.write(b); } }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});   // 8-bit RGB
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    // ------------------------------------------------------------------ minimal JSON
    static final class Json {
        private final String s; private int i;
        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.fail("trailing characters");
            return v;
        }

        private RuntimeException fail(String m) { return new IllegalArgumentException("JSON: " + m + " at " + i); }
        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private boolean lit(String w) { if (s.startsWith(w, i)) { i += w.length(); return true; } return false; }

        private Object value() {
            ws();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>(); i++; ws();
                if (lit("}")) return m;
                do { ws(); if (i >= s.length() || s.charAt(i) != '"') throw fail("key expected");
                     String k = string(); ws(); if (!lit(":")) throw fail("':' expected"); m.put(k, value()); ws();
                } while (lit(","));
                if (!lit("}")) throw fail("'}' expected");
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>(); i++; ws();
                if (lit("]")) return l;
                do { l.add(value()); ws(); } while (lit(","));
                if (!lit("]")) throw fail("']' expected");
                return l;
            }
            if (c == '"') return string();
            if (lit("true")) return Boolean.TRUE;
            if (lit("false")) return Boolean.FALSE;
            if (lit("null")) return null;
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw fail("unexpected '" + c + "'");
            try {
                if (n.matches("-?\\d+")) return Long.parseLong(n);
                return Double.parseDouble(n);
            } catch (NumberFormatException e) { throw fail("bad number " + n); }
        }

        private String string() {
            StringBuilder b = new StringBuilder(); i++;
            while (true) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                if (i >= s.length()) throw fail("bad escape");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break; case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break; case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw fail("bad \\u escape");
                        try { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); }
                        catch (NumberFormatException x) { throw fail("bad \\u escape"); }
                        i += 4; break;
                    default: b.append(e);   // \" \\ \/
                }
            }
        }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

        private static void write(StringBuilder b, Object v) {
            if (v == null) b.append("null");
            else if (v instanceof String) quote(b, (String) v);
            else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d));
            }
            else if (v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof Map) {
                b.append('{'); boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) b.append(','); first = false;
                    quote(b, String.valueOf(e.getKey())); b.append(':'); write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('['); boolean first = true;
                for (Object o : (List<?>) v) { if (!first) b.append(','); first = false; write(b, o); }
                b.append(']');
            } else quote(b, v.toString());
        }

        private static void quote(StringBuilder b, String s) {   // non-ASCII is sent as \\uXXXX
            b.append('"');
            for (char c : s.toCharArray()) {
                switch (c) {
                    case '"': b.append("\\\""); break; case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break; case '\r': b.append("\\r"); break; case '\t': b.append("\\t"); break;
                    default:
                        if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
                }
            }
            b.append('"');
        }
    }
}
