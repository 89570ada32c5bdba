/*
 * Declares the local contract for user lookups, login and password changes, on top of a generic
 * entity DAO keyed by the String user name. Callers in role USER change a password by giving the
 * old one, while ADMIN can reset it without it.
 */
package org.jalnevan.model;

import java.util.List;

import javax.annotation.security.RolesAllowed;

import org.jalnevan.entities.User;
import org.jalnevan.util.exceptions.PasswordInvalidException;
import org.jalnevan.util.exceptions.UserNotFoundException;
import org.jalnevan.util.model.BaseEntity;
import org.jalnevan.util.model.LocalBaseEntityDAO;

public interface UserManager<T extends User & BaseEntity> extends LocalBaseEntityDAO<T, String>
{

	List<User> findAllUsersWithName(final String nameToUse);

	/**
	 * Implementations read the name from the first element and the surname from the second.
	 */
	List<User> findAllUsersWithNameAndSurname(final String[] nameAndSurnameArray);

	User logInUser(final String userName, final String password) throws PasswordInvalidException;

	@RolesAllowed("USER")
	void changeUserPassword(final String userName, final String oldPass, final String newPass) throws PasswordInvalidException;

	@RolesAllowed("ADMIN")
	void changeUserPassword(final String userName, final String newPass) throws UserNotFoundException;
}
