/*
 * Stateless EJB that stores users through a JPA entity manager, using the user name as the primary
 * key. create decides whether a new user is accepted, based on whether the user name and email are
 * already taken and on two injected flags. Both password changes first load the user, through
 * logInUser or find, then write the change back with update, which merges it.
 */
package org.jalnevan.model;

import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jalnevan.entities.User;
import org.jalnevan.util.exceptions.DuplicateUserException;
import org.jalnevan.util.exceptions.PasswordInvalidException;
import org.jalnevan.util.exceptions.UserNotFoundException;
import org.jalnevan.util.helpers.CheckIfEmptyHelper;
import org.jalnevan.util.model.BaseEntity;

@Stateless(name = "UserManagerEJB")
@TransactionManagement
@Local(UserManager.class)
public class UserManagerBean implements UserManager<User>
{

	/**
	 * Positions in the array passed to findAllUsersWithNameAndSurname.
	 */
	private static final int				NAME_INDEX									= 0;
	private static final int				SURNAME_INDEX								= 1;
	private static final String				DUPLICATE_USER_ERR_MESSAGE_REASON_USERNAME	= "Duplicate Users not allowed based on userName field userName:";
	private static final String				DUPLICATE_USER_ERR_MESSAGE_REASON_EMAIL_AND_USER_NAME	= "Duplicate Users not allowed based on email and user names that exist :";
	private static final String				USER_NF_ERR_MESSAGE							= "Could not find user with name:";
	private static final String				PASS_INV_ERR_MESSAGE						= "Password does not match the existing password for user:";
	private static final String REASON_DUPLICATE_EMAIL = "User has given an email that already exists in another account.";
	@PersistenceContext
	private EntityManager					entityManager;

	/**
	 * Read by create only when the requested user name is already taken.
	 */
	@Resource(name = "allow2AccountToSingleEmail")
	private boolean allow2AccountToSingleEmail;
	@Resource(name = "allowEmailAsUserName")
	private boolean allowEmailAsUserName;

	@SuppressWarnings("unchecked")
	@Override
	public List<User> findAllUsersWithName(final String nameToUse)
	{
		return entityManager.createNamedQuery("User.FindByName").setParameter("name", nameToUse).getResultList();

	}

	@Override
	public void create(final User userToCreate) throws DuplicateUserException
	{
		// find looks the user up by primary key, so this tests whether the user name is already
		// taken.
		final boolean userNameIsStored = this.find(userToCreate.getUserName()) != null;
		// A taken name is rejected outright unless the email may stand in as the user name.
		if (userNameIsStored && !this.allowEmailAsUserName)
		{
			throw new DuplicateUserException(DUPLICATE_USER_ERR_MESSAGE_REASON_USERNAME);

		}
		else if (userNameIsStored && this.allowEmailAsUserName)
		{
			// If no account has this email, the user is re-keyed by email. For example, "ann" is
			// taken and "a@x" is unused, so the user is stored as "a@x". It is rejected only if a
			// user keyed "a@x" already exists.
			if (CheckIfEmptyHelper.isListEmpty(entityManager.createNamedQuery("User.FindByEmail").setParameter("email", userToCreate.getEmail()).getResultList()) && this.allowEmailAsUserName)
			{
				userToCreate.setUserName(userToCreate.getEmail());
				if (this.find(userToCreate.getUserName()) != null)
				{
					throw new DuplicateUserException(DUPLICATE_USER_ERR_MESSAGE_REASON_EMAIL_AND_USER_NAME);
				}
			}
			// Runs the email query again after any re-keying. An email already in use is rejected
			// unless two accounts per email are allowed.
			if (!CheckIfEmptyHelper.isListEmpty(entityManager.createNamedQuery("User.FindByEmail").setParameter("email", userToCreate.getEmail()).getResultList()) && !this.allow2AccountToSingleEmail)
			{
				throw new DuplicateUserException(REASON_DUPLICATE_EMAIL);
			}

		}
		entityManager.persist(userToCreate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<User> findAllUsersWithNameAndSurname(final String[] nameAndSurnameArray)
	{

		// The array needs at least two elements, otherwise the indexing throws
		// ArrayIndexOutOfBoundsException.
		return entityManager.createNamedQuery("User.FindByNameAndSurname").setParameter("name", nameAndSurnameArray[UserManagerBean.NAME_INDEX]).setParameter("surname", nameAndSurnameArray[UserManagerBean.SURNAME_INDEX]).getResultList();
	}

	@Override
	public User logInUser(final String userName, final String password) throws PasswordInvalidException
	{
		final User userWithUserNameThatMatches = this.find(userName);
		// An unknown user name returns null rather than throwing. Only a found user whose stored
		// password differs throws.
		if (userWithUserNameThatMatches != null && !userWithUserNameThatMatches.getPassword().equals(password))
		{
			throw new PasswordInvalidException(PASS_INV_ERR_MESSAGE);
		}
		return userWithUserNameThatMatches;
	}

	@Override
	@RolesAllowed("USER")
	public void changeUserPassword(final String userName, final String oldPass, final String newPass) throws PasswordInvalidException
	{
		// Reuses logInUser to check the old password. A wrong password throws, and an unknown user
		// leaves nothing changed.
		final User loggedInUser = this.logInUser(userName, oldPass);
		if (loggedInUser != null)
		{
			loggedInUser.setPassword(newPass);
			this.update(loggedInUser);
		}
	}

	@Override
	@RolesAllowed("ADMIN")
	public void changeUserPassword(final String userName, final String newPass) throws UserNotFoundException
	{
		// Unlike the USER variant, an unknown user name throws here.
		final User userWithUserName = this.find(userName);
		if (userWithUserName == null)
		{
			throw new UserNotFoundException(USER_NF_ERR_MESSAGE);
		}
		userWithUserName.setPassword(newPass);
		this.update(userWithUserName);
	}

	@SuppressWarnings("unchecked")
	public List<BaseEntity> findAll()
	{

		return entityManager.createNamedQuery("User.FindAll").getResultList();
	}

	public void update(final BaseEntity entityToUpdate)
	{
		// merge copies the state onto the managed instance in the persistence context.
		entityManager.merge(entityToUpdate);

	}

	public void delete(final BaseEntity entityToDelete)
	{
		// remove accepts only managed entities, so a detached entity is merged first and the
		// managed copy is removed.
		entityManager.remove(entityManager.merge(entityToDelete));

	}

	@Override
	public User find(final String userPK)
	{
		return entityManager.find(User.class, userPK);
	}

}
