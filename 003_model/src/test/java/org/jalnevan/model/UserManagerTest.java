/*
 * Runs UserManagerEJB in one embedded container shared by every test method, so data created in
 * one test is still there in later ones. Each test therefore uses its own user names. Each test
 * declares its expected exception on @Test, and the test passes only if the last call throws that
 * exception.
 */
package org.jalnevan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.ejb.EJBAccessException;
import javax.ejb.embeddable.EJBContainer;
import javax.naming.InitialContext;

import org.jalnevan.entities.User;
import org.jalnevan.util.exceptions.DuplicateUserException;
import org.jalnevan.util.exceptions.PasswordInvalidException;
import org.jalnevan.util.exceptions.UserNotFoundException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserManagerTest
{

	private static EJBContainer		container;
	private static UserManager<User>	users;

	@BeforeClass
	public static void start() throws Exception
	{
		container = EJBContainer.createEJBContainer();
		users = UserManagerExample.lookUp(container);
	}

	@AfterClass
	public static void stop()
	{
		container.close();
	}

	@Test(expected = DuplicateUserException.class)
	public void registerStoresUserAndRefusesSameUserName() throws Exception
	{
		users.create(new User("reg", "pw", "reg@example.org", "Reg", "One"));
		assertEquals("reg@example.org", ((User) users.find("reg")).getEmail());
		// Same user name with different other fields, so this must throw DuplicateUserException
		// and end the test.
		users.create(new User("reg", "other", "other@example.org", "Reg", "Two"));
	}

	@Test(expected = PasswordInvalidException.class)
	public void logInChecksPassword() throws Exception
	{
		users.create(new User("login", "pw", "login@example.org", "Log", "In"));
		assertEquals("login", users.logInUser("login", "pw").getUserName());
		// An unknown user name gives null, while a wrong password throws, as the next line
		// expects.
		assertNull(users.logInUser("nobody", "pw"));
		users.logInUser("login", "wrong");
	}

	@Test
	public void looksUsersUp() throws Exception
	{
		users.create(new User("ann1", "pw", "ann1@example.org", "Ann", "Lee"));
		users.create(new User("ann2", "pw", "ann2@example.org", "Ann", "Kim"));
		// Exactly 2 only holds if no other test creates a user with first name "Ann".
		assertEquals(2, users.findAllUsersWithName("Ann").size());
		// The array is [name, surname]; only ann2 has surname "Kim".
		assertEquals("ann2", users.findAllUsersWithNameAndSurname(new String[] { "Ann", "Kim" }).get(0).getUserName());
		assertTrue(users.findAll().stream().anyMatch(user -> "ann1".equals(((User) user).getUserName())));
	}

	/**
	 * Changing your own password works while logged in as "user", but the same call without a
	 * login is refused with EJBAccessException.
	 */
	@Test(expected = EJBAccessException.class)
	public void changeOwnPasswordNeedsRoleUser() throws Exception
	{
		users.create(new User("own", "old", "own@example.org", "Own", "Pass"));
		final InitialContext session = UserManagerExample.logIn("user", "userpass");
		users.changeUserPassword("own", "old", "new");
		// From here the caller is no longer in the user role, so the last call below must be
		// rejected.
		session.close();
		assertEquals("own", users.logInUser("own", "new").getUserName());
		// Runs without a session; its EJBAccessException is what makes this test pass.
		users.changeUserPassword("own", "new", "again");
	}

	@Test(expected = UserNotFoundException.class)
	public void resetPasswordAsAdmin() throws Exception
	{
		users.create(new User("reset", "old", "reset@example.org", "Re", "Set"));
		final InitialContext session = UserManagerExample.logIn("admin", "adminpass");
		try
		{
			// Two-argument overload: sets a new password without the old one, called here as
			// "admin".
			users.changeUserPassword("reset", "new");
			assertEquals("reset", users.logInUser("reset", "new").getUserName());
			// "nobody" was never created, so this throws UserNotFoundException; the finally block
			// still closes the admin session.
			users.changeUserPassword("nobody", "new");
		}
		finally
		{
			session.close();
		}
	}

	@Test
	public void updateAndDeleteUser() throws Exception
	{
		final User user = new User("upd", "old", "upd@example.org", "Up", "Date");
		users.create(user);
		// The change is made on the object already passed to create, then written back through
		// update.
		user.setPassword("new");
		users.update(user);
		assertEquals("new", ((User) users.find("upd")).getPassword());
		users.delete(user);
		// After delete, find returns null rather than throwing.
		assertNull(users.find("upd"));
	}
}
