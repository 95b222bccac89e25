// A stand-in for the platform's REST API, running on this machine: the in-memory data, loaded from the seed file.
package com.taltalio.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Seed data (users, organisations, feedback types, agreements, captcha images, app version, OSS
 * bucket) plus what the calls add: tokens, SMS codes, feedback and uploaded objects. Files under
 * files/ beside the seed file are served too. Host-side readers are synchronized on the store, as
 * the handlers are.
 */
public final class Store {

    public static final class User {
        public String id;
        public String userName;
        public String fullName;
        public String telNum;
        /** Lower-case hex md5 of the password, as the app sends it. */
        public String password;
        public String portraitId;
        public String registerDate;
        /** The first one is the main organisation. */
        public List<String> organizationIds = new ArrayList<>();
    }

    public static final class Organization {
        public String id;
        public String enterpriseName;
        public int enterpriseType;
    }

    public static final class FeedbackType {
        public int id;
        public String typeName;
    }

    public static final class Feedback {
        public String id;
        public String userId;
        public String typeId;
        public String feedbackInfo;
        public List<String> feedbackImgArr;
        public String platform;
        public long createTime;
    }

    static final class Agreement {
        int type;
        /** Relative to the base URL. */
        String url;
    }

    static final class AppVersion {
        int versionCode;
        String versionName;
        int isLastForce;
        /** Relative to the base URL. */
        String updateUrl;
        String updateInfo;
    }

    static final class Oss {
        String bucket;
        String region;
        String accessKeyId;
        String keySecret;
    }

    private static final class Seed {
        List<User> users;
        List<Organization> organizations;
        List<FeedbackType> feedbackTypes;
        List<Agreement> agreements;
        List<String> captchaImages;
        AppVersion appVersion;
        Oss oss;
    }

    private final Path seedFile;
    private final Path filesDir;
    private Seed seed;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();

    Store(Path seedFile) {
        this.seedFile = seedFile.toAbsolutePath().normalize();
        this.filesDir = this.seedFile.getParent().resolve("files");
        reset();
    }

    /** Reloads the seed and forgets tokens, codes, feedback and uploads. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + seedFile, e);
        }
        feedbacks.clear();
        tokens.clear();
        smsCodes.clear();
        lastSmsCodes.clear();
        verified.clear();
        objects.clear();
    }

    public synchronized List<User> users() {
        return new ArrayList<>(seed.users);
    }

    public synchronized User user(String id) {
        for (User user : seed.users) if (user.id.equals(id)) return user;
        return null;
    }

    public synchronized User userByTel(String telNum) {
        for (User user : seed.users) if (telNum != null && telNum.equals(user.telNum)) return user;
        return null;
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The last code sent to the number (any type), or null. */
    public synchronized String lastSmsCode(String telNum) {
        return lastSmsCodes.get(telNum);
    }

    /** An uploaded object, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    Organization organization(String id) {
        for (Organization organization : seed.organizations) if (organization.id.equals(id)) return organization;
        return null;
    }

    List<FeedbackType> feedbackTypes() {
        return seed.feedbackTypes;
    }

    List<Agreement> agreements() {
        return seed.agreements;
    }

    List<String> captchaImages() {
        return seed.captchaImages;
    }

    AppVersion appVersion() {
        return seed.appVersion;
    }

    Oss oss() {
        return seed.oss;
    }

    void addFeedback(Feedback feedback) {
        feedbacks.add(feedback);
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    void putSmsCode(String telNum, int type, String code) {
        smsCodes.put(telNum + "#" + type, code);
        lastSmsCodes.put(telNum, code);
    }

    /** True when the code is the one sent to the number for this type; a matching code is used up. */
    boolean takeSmsCode(String telNum, int type, String code) {
        String key = telNum + "#" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    void markVerified(String telNum, int type) {
        verified.add(telNum + "#" + type);
    }

    boolean takeVerified(String telNum, int type) {
        return verified.remove(telNum + "#" + type);
    }

    synchronized void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    /** An uploaded object, else a file under files/, else null. */
    synchronized byte[] file(String key) {
        byte[] data = objects.get(key);
        if (data != null) return data;
        Path path = filesDir.resolve(key).normalize();
        if (!path.startsWith(filesDir) || !Files.isRegularFile(path)) return null;
        try {
            return Files.readAllBytes(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
