package com.TelleVan.TelleVanWithTroyBroussard;

import android.app.Activity;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    @org.junit.BeforeClass
    public static void host() { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    @Test
    public void explore() throws Exception {
        Activity home = AppRun.signUpToHome("Ann", "u" + System.nanoTime() + "@example.com", "1234");
        AppRun.pump(1000);
        System.out.println("HOME " + home.getClass() + " " + AppRun.texts(home));
        AppRun.clickRow(home, R.id.recycler_home, 0);
        Activity topic = AppRun.awaitNext();
        AppRun.pump(1000);
        System.out.println("TOPIC " + topic.getClass() + " " + AppRun.texts(topic));
        AppRun.clickRow(topic, R.id.recycler_course_modules, 0);
        System.out.println("TOPIC2 " + AppRun.texts(topic));
        topic.findViewById(R.id.btn_start_continue).performClick();
        CourseLessonActivity lesson = (CourseLessonActivity) AppRun.awaitNext();
        AppRun.pump(3000);
        System.out.println("LESSON " + AppRun.texts(lesson));
        System.out.println("players " + lesson.exoPlayer + " " + lesson.mediaPlayer);
        if (lesson.exoPlayer != null) System.out.println("state " + lesson.exoPlayer.getPlaybackState() + " pos " + lesson.exoPlayer.getCurrentPosition()+ " err " + lesson.exoPlayer.getPlayerError());
        AppRun.pump(3000);
        if (lesson.exoPlayer != null) System.out.println("state " + lesson.exoPlayer.getPlaybackState() + " pos " + lesson.exoPlayer.getCurrentPosition());
    }
}
