package com.lorsatix.android_rewards.api.response;

import java.util.List;

/** Answer of CCD000105 for the rewards pages: the lines of a notice. */
public class NotesResponse {
    private List<Note> noteList;

    public static class Note {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public List<Note> getNoteList() {
        return noteList;
    }
}
