package com.seltanix.common.utill;

import android.app.Application;

import com.galnotia.cn.utill.base.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Masks sensitive words in text with a DFA built from the asset "sensitive_words.txt", one word a
 * line. Without the asset no word is masked.
 */
public class SensitiveWordFilter {

    /** Match the shortest word at a position. */
    public static int minMatchType = 1;
    /** Match the longest word at a position. */
    public static int maxMatchType = 2;

    private static final String WORDS_ASSET = "sensitive_words.txt";
    private static final String END = "isEnd";

    private final Map<Object, Object> wordMap = new HashMap<>();

    public SensitiveWordFilter() {
        try {
            Application application = (Application) BaseApplication.Companion.context().getApplicationContext();
            List<String> words = FileUtils.INSTANCE.getFileContent(FileUtils.INSTANCE.getAssetFile(application, WORDS_ASSET));
            for (String word : words) {
                if (word != null && !word.trim().isEmpty()) addWord(word.trim());
            }
        } catch (Exception e) {
            // no word list: nothing is masked
        }
    }

    @SuppressWarnings("unchecked")
    private void addWord(String word) {
        Map<Object, Object> node = wordMap;
        for (int i = 0; i < word.length(); i++) {
            Character c = word.charAt(i);
            Map<Object, Object> next = (Map<Object, Object>) node.get(c);
            if (next == null) {
                next = new HashMap<>();
                next.put(END, Boolean.FALSE);
                node.put(c, next);
            }
            node = next;
        }
        node.put(END, Boolean.TRUE);
    }

    /**
     * Length of the word starting at begin, or 0 when none starts there.
     */
    @SuppressWarnings("unchecked")
    private int checkWord(String text, int begin, int matchType) {
        Map<Object, Object> node = wordMap;
        int length = 0;
        int matched = 0;
        for (int i = begin; i < text.length(); i++) {
            node = (Map<Object, Object>) node.get(text.charAt(i));
            if (node == null) break;
            length++;
            if (Boolean.TRUE.equals(node.get(END))) {
                matched = length;
                if (matchType == minMatchType) break;
            }
        }
        return matched;
    }

    /**
     * text with each sensitive word replaced by replaceChar, once per character of the word.
     */
    public String replaceSensitiveWord(String text, int matchType, String replaceChar) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int length = checkWord(text, i, matchType);
            if (length > 0) {
                for (int j = 0; j < length; j++) sb.append(replaceChar);
                i += length;
            } else {
                sb.append(text.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }
}
