// A test method of EpubActivityTest (src/test/java/com/melnetec/ebookreader/epub) that goes back
// into that class once its job works: the reading position and reading time of an EPUB read from
// the bookshelf reach the backend replacement (issue 17). Now MainActivity's UploadQueueHandler
// runs but sends nothing: see the closing note of the second session.

    @Test
    fun positionAndReadingTimeReachTheBackendFromTheMainScreen() {
        // The member is on the bookshelf, opens the book, reads a while and goes back.
        val routing = Robolectric.buildActivity(com.telvatix.elibrary.android.RoutingActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(com.telvatix.elibrary.android.features.main.MainActivity::class.java, Flows.nextStarted(routing)).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
        Flows.settle { main.homeVm.downloads.value?.isNotEmpty() == true }
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen itself started
        open()
        Thread.sleep(1100)
        readers.removeAt(0).pause().stop().destroy()
        var seconds = 0L
        Flows.settle {
            seconds = runBlocking { ApiClient.statisticsApi().getReadingStat(loan.licenseId) }.body()?.data?.totalTime ?: 0L
            seconds > 0
        }
        assertTrue(seconds >= 1)
        val option = runBlocking { ApiClient.licenseApi().syncReadingOption(SessionPrefs.getUserId() ?: "", "", loan.licenseId) }.body()!!.data!!
        assertEquals("/OEBPS/chapter1.xhtml", option.locator?.href)
    }

