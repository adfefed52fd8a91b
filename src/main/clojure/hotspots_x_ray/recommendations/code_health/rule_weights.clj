;; How much each category's penalty weighs in the score; the language configs override some.
(ns hotspots-x-ray.recommendations.code-health.rule-weights
  (:require [hotspots-x-ray.recommendations.code-health.penalty-types :as p]))

;; Each entry names a penalty category with its weight and rationale. review-content multiplies
;; each category's penalty points by its weight. For example, 2 points of primitive obsession weigh
;; 2 × 0.5 = 1.0 in the score, while 2 points of complex method weigh 2.0. A category missing from
;; this list weighs 1.0, because the weight lookup is given that default.
(def described-rule-weights
  [{:name p/brain-method :weight 1.0 :rationale "A Brain Method is a large and complex function that centralizes the behavior of its module."}
   {:name p/complex-method :weight 1.0 :rationale "A Complex Method has a high cyclomatic complexity, many logical paths that must be understood and tested."}
   {:name p/large-method :weight 1.0 :rationale "A Large Method has many lines of code, which makes it harder to understand."}
   {:name p/deep-nested-complexity :weight 1.0 :rationale "Deeply nested logic, if-statements inside if-statements, is hard to follow."}
   {:name p/bumpy-road :weight 1.0 :rationale "A Bumpy Road is a function with several chunks of nested conditional logic."}
   {:name p/complex-conditional :weight 1.0 :rationale "A Complex Conditional has many logical operators in one expression."}
   {:name p/excess-function-arguments :weight 1.0 :rationale "Functions with many arguments indicate low cohesion or a missing abstraction."}
   {:name p/missing-arguments-abstractions :weight 0.5 :rationale "The functions in this file have too many arguments on average, which indicates a missing abstraction that would encapsulate them."}
   {:name p/primitive-obsession :weight 0.5 :rationale "Primitive types as arguments indicate a missing domain language."}
   {:name p/string-heavy-function-arguments :weight 0.5 :rationale "Many string arguments indicate a missing domain language."}
   {:name p/code-duplication :weight 1.0 :rationale "Duplicated code makes changes harder and riskier."}
   {:name p/ctor-over-injection :weight 0.5 :rationale "A constructor with many arguments indicates a class with too many responsibilities."}
   {:name p/large-emdedded-code-block :weight 0.5 :rationale "Large blocks of embedded code are hard to read and test."}
   {:name p/large-assertion-blocks :weight 0.5 :rationale "Large assertion blocks make tests hard to understand."}
   {:name p/duplicated-assertion-blocks :weight 0.5 :rationale "Duplicated assertion blocks indicate a missing test abstraction."}
   {:name p/low-cohesion :weight 1.0 :rationale "A module with low cohesion has several responsibilities."}
   {:name p/functions-in-single-module :weight 1.0 :rationale "A module with many functions is hard to overview."}
   {:name p/loc-in-single-file :weight 1.0 :rationale "A large file is hard to overview."}
   {:name p/declarations-in-single-file :weight 0.5 :rationale "Many lines of data declarations hide the logic."}
   {:name p/global-conditionals :weight 1.0 :rationale "Complex code outside of functions is hard to test."}
   {:name p/deep-global-nested-complexity :weight 1.0 :rationale "Deeply nested code outside of functions is hard to test."}
   {:name p/overall-code-complexity :weight 1.0 :rationale "A high average complexity makes the whole module hard to understand."}
   {:name p/overall-function-size :weight 0.5 :rationale "Long functions in general make the module hard to read."}])

;; The resulting map is the default :penalty-weight-fn. Since a Clojure map is callable,
;; (rule->penalty-weight category 1.0) returns the weight or the 1.0 fallback. If two entries
;; shared a name, into would keep the later one.
(def rule->penalty-weight
  (into {} (map (juxt :name :weight)) described-rule-weights))
