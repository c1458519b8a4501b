// Pending test methods of src/test/java/com/obtetro/velravia/marker/android/ui/authentication/AccountsTest.kt:
// they use that class's imports and helpers (meTab, loginPopup) and go back into it once they pass.
// The login popup's content has no phone EditText (loginPopup NPE); binding a phone from account safety times out.

    @Test
    fun signInByPhoneShowsTheUserOnMe() {
        val phone = MeTestSupport.freshPhone()
        val main = meTab()
        loginPopup(main, phone)
        await { main.findViewById<TextView>(R.id.tvMineNickName)?.text?.toString() == "User" + phone.takeLast(4) }
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val main = meTab()
        loginPopup(main, MeTestSupport.freshPhone(), wrongCode = true)
        await { MeTestSupport.latestToastText() == "verification code is wrong or expired" }
        assertFalse(TokenManager.hasAnyToken())
    }

    @Test
    fun bindAPhoneFromAccountSafety() {
        MeTestSupport.signIn()
        val phone = MeTestSupport.freshPhone()
        runBlocking {
            UserNetRepository.sendVerificationCode(phone, "bind_phone")
            val result = UserNetRepository.bindPhone(phone, TestServer.server.smsCode(phone))
            assertEquals(6000, result.code)
        }
        val safe = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        await { safe.findViewById<TextView>(R.id.tvAccountSafePhoneState).text.contains(phone.takeLast(4)) }
    }

}
