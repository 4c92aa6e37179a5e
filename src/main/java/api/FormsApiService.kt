/*
 * Lets this package refer to the forms API service by its short name.
 */
package api

typealias FormsApiService = app.forms.api.FormsApiService
